package app.login

import com.normebex.eps.presentation.ui.fragment.ProfileFragment

/**
 * Kind 0 scopes ViewModels to the activity, so they are shared with its other fragments. Any other
 * kind scopes them to this fragment.
 */
class ProfileViewModelFactoryProvider(
    private val kind: Int,
    private val fragment: ProfileFragment
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> ViewModelFactory(fragment.requireActivity().viewModelStore, fragment.requireActivity())
        else -> ViewModelFactory(fragment.viewModelStore, fragment)
    }
}
