/*
 * Handles clicks on the home screen, where action picks the target. Action 0 asks the hosting
 * MainActivity to show the nearby view, actions 1 to 3 open the store list with a storeContent
 * argument naming a category, and any other value opens notifications. The clicked view itself is
 * not used.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.HomeFragment

class HomeClickListener(val fragment: HomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(anchor: View) {
        when (action) {
            // The host activity must be a MainActivity, otherwise this cast throws.
            0 -> {
                (fragment.activity as MainActivity).navigateToNearby(true)
            }
            1 -> {
                // Actions 1, 2 and 3 differ only in the storeContent value: Food, Living and Other
                // respectively.
                fragment.findNavController().navigate(R.id.storeList, Bundle().apply {
                    putString("storeContent", "storeContentFood")
                }, null as NavOptions?)
            }
            2 -> {
                fragment.findNavController().navigate(R.id.storeList, Bundle().apply {
                    putString("storeContent", "storeContentLiving")
                }, null as NavOptions?)
            }
            3 -> {
                fragment.findNavController().navigate(R.id.storeList, Bundle().apply {
                    putString("storeContent", "storeContentOther")
                }, null as NavOptions?)
            }
            else -> {
                // Any action other than 0 to 3 lands here, including negative values.
                fragment.findNavController().navigate(R.id.notification, null as Bundle?, null as NavOptions?)
            }
        }
    }
}
