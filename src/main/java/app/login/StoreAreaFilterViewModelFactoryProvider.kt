/*
 * Gives Koin the view-model owner for the area filter. Kind 0 shares the host activity's store,
 * and any other kind uses the fragment.
 */
package app.login

import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment
import org.koin.androidx.viewmodel.ViewModelOwner

class StoreAreaFilterViewModelFactoryProvider(
    private val fragment: StoreAreaFilterFragment,
    private val kind: Int
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = when (kind) {
        0 -> ViewModelOwner(fragment.requireActivity(), fragment.requireActivity())
        else -> ViewModelOwner(fragment, fragment)
    }
}
