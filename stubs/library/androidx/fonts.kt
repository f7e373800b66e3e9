// Stand-in for Material's CancelableFontCallback.ApplyFont under the fonts name.
package fonts

import android.graphics.Typeface

interface FontCallback {
    fun applyTypeface(typeface: Typeface)
}
