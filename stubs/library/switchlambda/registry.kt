// Stand-in for the library builder SwitchLambda kind 10 adds to (lifecycle's InitializerViewModelFactoryBuilder shape).
package app.registry

import androidx.lifecycle.viewmodel.ViewModelInitializer

/** A builder holding the view-model initializers added so far. */
class ValueRegistry {
    val values: MutableList<ViewModelInitializer<*>> = ArrayList()
}
