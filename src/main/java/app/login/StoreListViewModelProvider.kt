package app.login

import app.region.CityNameMapper
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ViewModelOwner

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
        0 -> fragment.get<CityNameMapper>()
        // The activity's store outlives this fragment, so kind 1 results can be shared with
        // sibling fragments.
        1 -> ViewModelOwner(fragment.requireActivity(), fragment.requireActivity())
        else -> ViewModelOwner(fragment, fragment)
    }
}
