/*
 * Supplies a Koin ViewModelOwner: kind 0 scopes view models to the host activity, used as both
 * store owner and state registry; any other kind scopes them to the fragment.
 */
package app.login

import com.normebex.eps.presentation.ui.fragment.HomeFragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(val fragment: HomeFragment, val kind: Int) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = when (kind) {
        0 -> {
            val owner = fragment.requireActivity()
            val stateRegistry = fragment.requireActivity()
            ViewModelOwner(owner, stateRegistry)
        }
        else -> {
            ViewModelOwner(fragment, fragment)
        }
    }
}
