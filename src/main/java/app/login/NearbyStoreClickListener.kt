/*
 * Handles two clicks on NearbyStoreFragment: a Y of 0 navigates to the store search, and any other
 * Y asks the host MainActivity to show the nearby view, so the fragment must be attached to a
 * MainActivity.
 */
package app.login

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment

/* NearbyStoreFragment */
class NearbyStoreClickListener(
    val X: NearbyStoreFragment,
    val Y: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (Y) {
            0 -> NavHostFragment.findNavController(X).navigate(R.id.nearby_store_to_search, null, null)
            else -> (X.activity as MainActivity).navigateToNearby(true)
        }
    }
}
