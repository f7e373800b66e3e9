package app.handlers

import android.view.View
import com.normebex.eps.presentation.ui.MainActivity
import o0.B_2
import o0.n_2
import o0.x_2

/**
 * Runs on every destination change and always sets the bar's visibility, so leaving one of the
 * five listed destinations shows it again.
 */
class NavVisibilityListener(val activity: MainActivity) : n_2 {
    override fun a(controller: B_2, destination: x_2) {
        // Destinations are matched by their m id; any id not listed falls through to VISIBLE.
        when (destination.m) {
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
