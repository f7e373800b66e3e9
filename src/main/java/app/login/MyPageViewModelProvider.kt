/*
 * Gives MyPageFragment's Koin view models their owner: a Y of 0 scopes them to the host activity,
 * so fragments there share one instance, and any other Y scopes them to the fragment.
 */
package app.login

import com.normebex.eps.presentation.ui.fragment.MyPageFragment
import org.koin.androidx.viewmodel.ViewModelOwner

/* MyPageFragment */
class MyPageViewModelProvider(
    val X: MyPageFragment,
    val Y: Int
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = when (Y) {
        0 -> {
            val storeOwner = X.requireActivity()
            val activity = X.requireActivity()
            ViewModelOwner(storeOwner, activity)
        }
        else -> ViewModelOwner(X, X)
    }
}
