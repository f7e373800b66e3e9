/*
 * Wraps a function as a LiveData Observer and implements FunctionAdapter, so two wrappers around
 * the same function count as equal.
 */
package app.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val kind: Int,
    val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
            return when (kind) {
                else -> { function
                }
            }
        }

    override fun onChanged(value: Any?) {
        when (kind) {
            else -> { function.invoke(value)
            }
        }
    }

    /**
     * Equality compares the wrapped function with the other adapter's delegate, and hashCode uses
     * the same function, keeping the two consistent for map and set lookups.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            else -> { return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        when (kind) {
            else -> { return function.hashCode()
            }
        }
    }
}
