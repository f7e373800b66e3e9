// Stand-in for Material's MaterialColors.getColor/layer under the themes names MaterialCheckBox2 uses.
package themes

import android.view.View
import com.google.android.material.color.MaterialColors

object ThemeColors {
    @JvmStatic fun getThemeColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)

    /** The overlay color at the given alpha, laid over the base color. */
    @JvmStatic fun layer(base: Int, alpha: Float, overlay: Int): Int = MaterialColors.layer(base, overlay, alpha)
}
