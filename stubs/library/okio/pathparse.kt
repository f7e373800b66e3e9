// Stand-in for okio's internal path parsing (okio.internal.-Path: Buffer.toPath), which okio keeps
// internal; the result is the public okio.Path.
package pathparse

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

object PathParsing {
    @JvmStatic
    fun toPath(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
