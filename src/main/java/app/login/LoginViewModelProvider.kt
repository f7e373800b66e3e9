/*
 * Supplies a Koin value for LoginFragment chosen by Y: the AdRepository when Y is 0, a
 * ViewModelOwner scoped to the host activity when 1, otherwise one scoped to the fragment itself.
 */
package app.login

import app.region.AdRepository
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import com.normebex.eps.presentation.ui.fragment.LoginFragment

/* LoginFragment */
class LoginViewModelProvider(
    val X: LoginFragment,
    val Y: Int
) : () -> Any {
    override fun invoke(): Any = when (Y) {
        0 -> X.getKoin().get<AdRepository>(AdRepository::class, null, null)
        1 -> {
            val storeOwner = X.requireActivity()
            val activity = X.requireActivity()
            ViewModelOwner(storeOwner, activity)
        }
        else -> ViewModelOwner(X, X)
    }
}
