package app.inject

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

/** A screen's own view model from Koin, kept in the store of the owner that [owner] produces. */
object ViewModelResolver {
    inline fun <reified T : ViewModel> resolve(callee: Fragment, clazz: KClass<T>, crossinline owner: () -> Any?): T =
        callee.getViewModel(owner = { owner() as ViewModelOwner })

    inline fun <reified T : ViewModel> resolve(callee: ComponentActivity, clazz: KClass<T>, crossinline owner: () -> Any?): T =
        callee.getViewModel(owner = { owner() as ViewModelOwner })
}
