/*
 * Shows or hides MainActivity's bottom navigation bar each time the NavController moves to a new
 * destination. The choice depends only on destination.id, so the bar's state is set afresh on
 * every change rather than carried over.
 */
package app.handlers

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.normebex.eps.presentation.ui.MainActivity

class NavVisibilityListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Destinations are matched by their id; any id not listed falls through to VISIBLE.
        when (destination.id) {
            // INVISIBLE hides the bar but keeps its layout space, so the content does not shift.
            // Ids 2131362282 and 2131362399 are also destinations where MainStateHandler holds
            // back some error dialogs.
            2131362282 -> {
                val z = activity.binding
                z.mNavigation.visibility = View.INVISIBLE
            }
            2131362399 -> {
                val z = activity.binding
                z.mNavigation.visibility = View.INVISIBLE
            }
            2131362372 -> {
                val z = activity.binding
                z.mNavigation.visibility = View.INVISIBLE
            }
            2131362495 -> {
                val z = activity.binding
                z.mNavigation.visibility = View.INVISIBLE
            }
            2131362542 -> {
                val z = activity.binding
                z.mNavigation.visibility = View.INVISIBLE
            }
            else -> {
                val z = activity.binding
                z.mNavigation.visibility = View.VISIBLE
            }
        }
    }
}
