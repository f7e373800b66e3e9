// Stand-in for androidx.core helpers under the compat names the merged classes use: ContentInfoCompat's API 31
// builder calls and CompoundButtonCompat's button tint.
package compat

import android.content.ClipData
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.widget.CompoundButton

object ContentInfoHelper {
    @JvmStatic fun newBuilder(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)
    @JvmStatic fun setContentUri(builder: ContentInfo.Builder, uri: Uri?) { builder.setLinkUri(uri) }
    @JvmStatic fun setType(builder: ContentInfo.Builder, flags: Int) { builder.setFlags(flags) }
    @JvmStatic fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) { builder.setExtras(extras) }
}

object ButtonTint {
    @JvmStatic fun getButtonTint(button: CompoundButton): ColorStateList? = button.buttonTintList
    @JvmStatic fun setButtonTint(button: CompoundButton, tint: ColorStateList?) { button.buttonTintList = tint }
}

/** A Dagger-style factory. */
interface ObjectFactory {
    fun create(): Any?
}
