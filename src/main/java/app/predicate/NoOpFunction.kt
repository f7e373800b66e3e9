/*
 * Three-argument function object that ignores its arguments and does nothing; INSTANCE is a shared
 * instance.
 */
package app.predicate

import kotlin.jvm.internal.Lambda

class NoOpFunction(arity: Int) : Lambda<Unit>(arity), (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    }

    companion object {
        @JvmField
        val INSTANCE: NoOpFunction = NoOpFunction(3)
    }
}
