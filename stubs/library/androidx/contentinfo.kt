// Stand-in for androidx.core's ContentInfoCompat and its BuilderCompat under the contentinfo names.
package contentinfo

import android.net.Uri
import android.os.Bundle
import contentimpl.ContentInfoWrapper

interface ContentBuilder {
    fun setContentUri(uri: Uri?)
    fun setType(flags: Int)
    fun setExtras(bundle: Bundle?)
    fun build(): ContentPayload
}

class ContentPayload(val compat: ContentInfoWrapper)
