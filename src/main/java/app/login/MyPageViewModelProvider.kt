package app.login

import app.factory.ViewModelFactory
import com.normebex.eps.presentation.ui.fragment.MyPageFragment

/* MyPageFragment */
class MyPageViewModelProvider(
    val X: MyPageFragment,
    val Y: Int
) : () -> Any {
    /**
     * 0 builds the factory on the activity's store, so its view models outlive this fragment.
     * Other values use the fragment's store.
     */
    override fun invoke(): Any = when (Y) {
        0 -> {
            val storeOwner = X.requireActivity()
            val activity = X.requireActivity()
            ViewModelFactory(storeOwner.viewModelStore, activity)
        }
        else -> ViewModelFactory(X.viewModelStore, X)
    }
}
