/*
 * Returns, per caseId, a value for the fragment to use: 0 gets a CityNameMapper from Koin, 1 gets
 * a ViewModelOwner of the host activity, and any other id gets one of the fragment itself.
 */
package app.login

import app.region.CityNameMapper
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ViewModelOwner

class NearbyStoreFactoryProvider(
    private val fragment: NearbyStoreFragment,
    private val caseId: Int
) : Function0<Any> {
    /**
     * Nothing is cached here, so each call repeats the lookup or builds a new owner.
     */
    override fun invoke(): Any {
        return when (caseId) {
            0 -> {
                // 注入CityNameMapper
                fragment.get<CityNameMapper>()
            }
            1 -> {
                // 以 Activity 作為 ViewModel 的擁有者
                ViewModelOwner(fragment.requireActivity(), fragment.requireActivity())
            }
            else -> {
                // 以 Fragment 本身作為 ViewModel 的擁有者
                ViewModelOwner(fragment, fragment)
            }
        }
    }
}
