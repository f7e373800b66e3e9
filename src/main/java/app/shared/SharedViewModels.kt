package app.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.reflect.KClass

/** The activity's view model shared with this fragment, in the store of the owner that [owner] produces. */
inline fun <reified T : ViewModel> Fragment.activityViewModel(clazz: KClass<T>, crossinline owner: () -> Any?): T =
    getSharedViewModel(owner = { owner() as ViewModelOwner })
