package app.login

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back key on the screens that handle it: 0 home and 1 login close the app (so back never returns
 * to a screen left behind), any other kind goes up one destination.
 */
class BackPressCallback(val kind: Int, val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0, 1 -> fragment.requireActivity().finish()
            else -> NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
