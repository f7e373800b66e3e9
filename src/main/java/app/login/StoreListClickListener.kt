/*
 * Handles clicks on the store list screen by kind: a back press, navigation to a fixed
 * destination, or the activity's nearby view.
 */
package app.login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.normebex.eps.presentation.ui.MainActivity
import com.normebex.eps.presentation.ui.fragment.StoreListFragment

/**
 * kind selects the action: 0 presses back on the activity, 1 navigates, and any other kind opens
 * nearby.
 */
public class StoreListClickListener(val fragment: StoreListFragment, val kind: Int) : View.OnClickListener {
    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val requireActivity = fragment.requireActivity()
                // Going through onBackPressedDispatcher lets any registered back callbacks run
                // before the activity's own back handling.
                requireActivity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val controller = fragment.findNavController()
                controller.navigate(
                    2131362372,
                    null,
                    null
                )
            }
            else -> {
                // The default kind requires the fragment's activity to be a MainActivity and calls
                // navigateToNearby with false.
                val activity = fragment.activity as MainActivity
                activity.navigateToNearby(false)
            }
        }
    }
}
