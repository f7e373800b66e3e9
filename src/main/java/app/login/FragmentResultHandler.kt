/*
 * Routes a fragment result to the host screen chosen by kind: kind 0 opens the message destination
 * from a HomeFragment, kind 1 refreshes a NearbyStoreFragment's store view model, and any other
 * kind refreshes a StoreListFragment's view model.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.HomeFragment
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import com.normebex.eps.presentation.ui.fragment.StoreListFragment

/**
 * host must be the fragment type that matches kind, or the cast throws ClassCastException; the
 * incoming requestKey and bundle are never read.
 */
class FragmentResultHandler(val kind: Int, val host: Fragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle): Unit = when (kind) {
        0 -> (host as HomeFragment).let {
            it.findNavController().navigate(R.id.message, null as Bundle?, null as NavOptions?)
            Unit
        }
        1 -> (host as NearbyStoreFragment).let {
            // Passes the fragment's own requestKey field, not the requestKey parameter of invoke.
            it.storeViewModel.onFragmentResult(it.requestKey)
            Unit
        }
        else -> (host as StoreListFragment).let {
            it.viewModel.onFragmentResult(it.categoryCode, it.selectedKey, it.groupId)
            Unit
        }
    }
}
