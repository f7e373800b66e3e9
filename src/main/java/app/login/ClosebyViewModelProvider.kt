package app.login

import app.region.LocationDialogs
import com.normebex.eps.presentation.ui.fragment.ClosebyFragment

/**
 * Lazy initializers for [ClosebyFragment], chosen by [kind]:
 * - 0: resolves [LocationDialogs] from the fragment's scope
 * - any other: builds a view-model owner from the fragment itself
 */
class ClosebyViewModelProvider(
    val fragment: ClosebyFragment,
    val kind: Int,
) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the type that matches the kind they
     * passed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> a.a_2.r(fragment).a(LocationDialogs::class, null, null)
        else -> g7.a_2(fragment.viewModelStore, fragment)
    }
}
