// Stand-in for the library single-instance holder SwitchLambda kind 13 fills once (Koin SingleInstanceFactory shape).
package app.holder

import app.parameters.CreationParameters

/** Holds one instance, created on first use from the given parameters. */
abstract class InstanceHolder {
    var instance: Any? = null

    abstract fun create(parameters: CreationParameters): Any?
}
