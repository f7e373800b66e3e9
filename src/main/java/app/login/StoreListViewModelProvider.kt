package app.login

import app.region.CityNameMapper
import com.normebex.eps.presentation.ui.fragment.StoreListFragment

/**
 * Lazy initializers for [StoreListFragment], chosen by [kind]:
 * - 0: resolves a [CityNameMapper] from the fragment's scope
 * - 1: builds a view-model owner from the host activity
 * - any other: builds a view-model owner from the fragment itself
 */
class StoreListViewModelProvider(
    val fragment: StoreListFragment,
    val kind: Int,
) : () -> Any {
    /**
     * requireActivity throws when the fragment is detached, so kind 1 must be invoked only while
     * the fragment is attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> a.a_2.r(fragment).a(CityNameMapper::class, null, null)
        // The activity's store outlives this fragment, so kind 1 results can be shared with
        // sibling fragments.
        1 -> g7.a_2(fragment.requireActivity().viewModelStore, fragment.requireActivity())
        else -> g7.a_2(fragment.viewModelStore, fragment)
    }
}
