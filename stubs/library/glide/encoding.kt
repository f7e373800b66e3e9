// Stand-in for Glide's Encoder and Options under the encoding names MultiRoleDelegate uses.
package encoding

import java.io.File

interface EncodeOptions

interface DataEncoder {
    fun encodeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean
}
