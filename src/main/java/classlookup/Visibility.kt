/*
 * Base type for a visibility that also declares abstract view and menu members for subclasses to
 * supply. The no-argument constructor gives priority 1 and no name; the named constructor gives
 * priority 0, which makes toString return that name. Comparison goes through the fixed ranks in
 * VisibilityRanks.
 */
package classlookup

import android.view.Menu
import android.view.MenuInflater
import android.view.View

abstract class Visibility {
    val priority: Int
    private var name: Any? = null
    var isVisible: Boolean = false

    constructor() {
        priority = 1
    }

    constructor(name: String, isVisible: Boolean) {
        priority = 0
        this.name = name
        this.isVisible = isVisible
    }

    // Methoden werden als abstrakt deklariert
    abstract fun hide()
    abstract fun getCustomView(): View
    abstract val callback: Menu?
    abstract val menuInflater: MenuInflater?
    abstract fun getTitle(): CharSequence?
    abstract fun getSubtitle(): CharSequence?
    abstract fun collapse()
    abstract val isShowing: Boolean
    abstract fun setCustomView(view: View)
    abstract fun setIconResource(resId: Int)
    abstract fun setTitle(title: CharSequence)
    abstract fun setTitleResource(resId: Int)
    abstract fun setSubtitle(subtitle: CharSequence)
    abstract fun setExpanded(expanded: Boolean)

    /**
     * Identity gives 0 first. Null comes back when either side has no rank or both ranks tie, so
     * Private against PrivateToThis (both 0) is incomparable. Otherwise the rank difference is
     * returned: Public against Internal gives 2 - 1 = 1.
     */
    open fun compareVisibility(visibility: Visibility): Int? {
        if (this === visibility) return 0
        val first = VisibilityRanks.ranks[this]
        val second = VisibilityRanks.ranks[visibility]
        if (first == null || second == null || first == second) return null
        return first - second
    }

    open fun getName(): String? {
        return this.name as String?
    }

    open fun normalize(): Visibility {
        return this
    }

    override fun toString(): String {
        // Priority 0 is set only by the named constructor, which also sets a non-null name, so
        // this cast holds.
        return if (this.priority == 0) getName() as String
        else super.toString()
    }
}
