// Stand-in for Material pieces MultiRoleDelegate reaches: NavigationBarView's private selectedListener (read
// through reflection), CollapsingTextHelper and its CancelableFontCallback.ApplyFont.
package text

import android.graphics.Typeface
import com.google.android.material.navigation.NavigationBarView

/** NavigationBarView's selected-item listener, which Material keeps private. */
val NavigationBarView.selectedListener: NavigationBarView.OnItemSelectedListener?
    get() = NavigationBarView::class.java.getDeclaredField("selectedListener").let {
        it.isAccessible = true
        it.get(this) as NavigationBarView.OnItemSelectedListener?
    }

/** CollapsingTextHelper: the typeface it draws with, and its layout pass. */
abstract class CollapsingTextController {
    abstract fun setTypeface(typeface: Typeface): Boolean
    abstract fun recalculate(force: Boolean)
}
