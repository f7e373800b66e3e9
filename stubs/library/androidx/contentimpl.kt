// Stand-in for androidx.core's ContentInfoCompat.Compat31Impl under the contentimpl name.
package contentimpl

import android.view.ContentInfo

class ContentInfoWrapper(val contentInfo: ContentInfo)
