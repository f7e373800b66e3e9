/*
 * Predicate function object that returns true for any argument; ALWAYS_TRUE is a shared
 * single-argument instance.
 */
package app.predicate

import kotlin.jvm.internal.Lambda

class AlwaysTrue(arity: Int) : Lambda<Boolean>(arity), (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        return true
    }

    companion object {
        @JvmField
        val ALWAYS_TRUE: AlwaysTrue = AlwaysTrue(1)
    }
}
