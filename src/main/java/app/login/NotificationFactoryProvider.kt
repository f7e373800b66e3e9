package app.login

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import com.normebex.eps.presentation.ui.fragment.NotificationCenterFragment

class NotificationFactoryProvider(
    private val fragment: NotificationCenterFragment,
    private val factoryId: Int // factoryId to identify the delegate
) : Function0<Any?> {
    override fun invoke(): Any? {
        // factoryId 0 uses the activity's store, so the ViewModel lives as long as the activity;
        // every other id uses this fragment's store.
        return when (factoryId) {
            // 以 Activity 作為 ViewModel 的擁有者
            0 -> {
                val activity: ComponentActivity = fragment.requireActivity()
                ViewModelOwner(activity, fragment.requireActivity())
            }
            // 以 Fragment 本身作為 ViewModel 的擁有者
            else -> {
                ViewModelOwner(fragment, fragment)
            }
        }
    }

}
