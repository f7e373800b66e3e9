package S6

import kotlin.jvm.internal.Ref
import preferences.PreferenceKeys
import preferences.StringPreference
import s0.W0_2
import s0.Y0_2
import s0.j0_2

@Suppress("UNCHECKED_CAST")
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : f_2<Any?> {

    /**
     * This constructor always builds the predicate branch (a = 1).
     */
    constructor(c: W.o_2, b: f_2<Any?>) : this(1, b, c)

    override suspend fun g(value: Any?) {
        // The value of a picks the branch, and b and c are cast to a different type in each
        // branch, so they must be built to match that branch or the cast throws.
        when (a) {
            0 -> {
                // Remember a failure raised downstream before passing it on.
                try {
                    (b as f_2<Any?>).g(value)
                } catch (e: Throwable) {
                    (c as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is rethrown so it still reaches the caller after being recorded.
                    throw e
                }
            }
            1 -> {
                // Emit while the predicate holds, otherwise abort the flow.
                if ((c as W.o_2).invoke(value) as Boolean) {
                    (b as f_2<Any?>).g(value)
                } else {
                    throw T6.a_2(this)
                }
            }
            2 -> {
                val downstream = b as f_2<Any?>
                (c as O4.A_2).invoke(value)
                // The call on c runs before downstream sees the value.
                downstream.g(value)
            }
            3 -> {
                val prefs = value as a0.b_2
                val preference = StringPreference(prefs.c(PreferenceKeys.stringKey) as String)
                (b as f_2<Any?>).g(preference)
            }
            4 -> {
                val event = value as s0.q_2
                j0_2.b(b as j0_2, c as s0.x_2, event)
            }
            5 -> {
                val snapshot = b as j0_2

                // Clears the state for the load type while holding the lock.
                suspend fun resetState(loadType: s0.x_2) {
                    val holder = snapshot.i
                    val mutex = holder.a
                    // The lock is taken before try, so finally releases it only once it is held.
                    mutex.d()
                    try {
                        snapshot.j(holder.b, loadType)
                    } finally {
                        mutex.f(null)
                    }
                }

                // Looks up the stored hint for the load type and loads it again.
                suspend fun retryLoad(loadType: s0.x_2) {
                    val hint = when (loadType) {
                        // REFRESH is always retried with a null hint.
                        s0.x_2.REFRESH -> null
                        else -> {
                            val holder = snapshot.i
                            val mutex = holder.a
                            mutex.d()
                            try {
                                holder.b.k.get(loadType) as Y0_2?
                            } finally {
                                mutex.f(null)
                            }
                        }
                    }
                    j0_2.c(snapshot, loadType, hint)
                    if (loadType == s0.x_2.REFRESH) {
                        val holder = snapshot.i
                        val mutex = holder.a
                        mutex.d()
                        val refreshState = try {
                            holder.b.l.h(s0.x_2.REFRESH)
                        } finally {
                            mutex.f(null)
                        }
                        if (refreshState !is s0.t_2) {
                            j0_2.d(snapshot, c as P6.C_2)
                        }
                    }
                }

                // The load states are read under the lock, but the retries run after it is
                // released because each helper takes the same lock again.
                val holder = snapshot.i
                val mutex = holder.a
                mutex.d()
                val loadStates = try {
                    val state = holder.b
                    val states = state.l.y()
                    state.a((snapshot.f.b as d4.v_2).d_2 as W0_2)
                    states
                } finally {
                    mutex.f(null)
                }

                // REFRESH is retried without a reset, while PREPEND and APPEND are reset first.
                if (loadStates.a is s0.t_2) {
                    retryLoad(s0.x_2.REFRESH)
                }
                if (loadStates.b is s0.t_2) {
                    resetState(s0.x_2.PREPEND)
                    retryLoad(s0.x_2.PREPEND)
                }
                if (loadStates.c is s0.t_2) {
                    resetState(s0.x_2.APPEND)
                    retryLoad(s0.x_2.APPEND)
                }
            }
            else -> {
                val hint = value as Y0_2
                // With a = -5 and threshold 3, the distance is 5 and the hint is forwarded. A
                // distance equal to the threshold is not forwarded.
                val distanceBefore = hint.a * -1
                val threshold = (c as j0_2).c.d
                // Forward the hint only when either negated distance exceeds the threshold.
                if (distanceBefore > threshold || hint.b * -1 > threshold) {
                    (b as f_2<Any?>).g(value)
                }
            }
        }
    }
}
