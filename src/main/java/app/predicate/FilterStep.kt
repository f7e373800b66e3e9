/*
 * One callback class runs in three modes, chosen by mode, and each mode uses source and target
 * differently. Mode 0 applies a predicate to each item and records in a one-element flag array
 * whether any matched. Mode 1 builds a signature from each class descriptor and the source string
 * and records the first matching FilterAction. Mode 2, made by the secondary constructor, keeps
 * the first descriptor that the predicate accepts. In each mode test returns false once a result
 * is recorded, and result reads that result back.
 */
package app.predicate

import classlookup.ClassDescriptor
import classlookup.JavaClassDescriptor
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import memberfilter.FilterAction
import memberfilter.PredicateSets
import memberfilter.SignatureBuildingComponents

@Suppress("UNCHECKED_CAST")
class FilterStep(val source: Any?, val target: Serializable?,
    val mode: Int
) : VerifyCallback() {

    constructor(source: Ref.ObjectRef<ClassDescriptor?>, predicate: (ClassDescriptor) -> Boolean) :
        this(source, predicate as Lambda<*>, 2)

    /**
     * Only mode 2 collects items here; once an element is stored, later items are ignored even if
     * they match.
     */
    override fun accept(o: Any?) {
        when (mode) {
            2 -> {
                val s = source as Ref.ObjectRef<Any?>
                if (s.element == null && (target as (Any?) -> Any?).invoke(o as ClassDescriptor) as Boolean) {
                    s.element = o
                }
            }
            else -> {}
        }
    }

    override fun test(o: Any?): Boolean = when (mode) {
        1 -> {
            val tN = SignatureBuildingComponents.signature(o as JavaClassDescriptor, source as String)
            when {
                // The sets are checked in the order hidden, visible, drop, so a signature found in
                // several of them gets the first action.
                PredicateSets.hidden.contains(tN) -> {
                    (target as Ref.ObjectRef<Any?>).element = FilterAction.HIDDEN
                }
                PredicateSets.visible.contains(tN) -> {
                    (target as Ref.ObjectRef<Any?>).element = FilterAction.VISIBLE
                }
                PredicateSets.drop.contains(tN) -> {
                    (target as Ref.ObjectRef<Any?>).element = FilterAction.DROP
                }
            }

            (target as Ref.ObjectRef<*>).element == null
        }
        0 -> {
            if ((source as (Any?) -> Any?).invoke(o) as Boolean)
                (target as BooleanArray)[0] = true
            !(target as BooleanArray)[0]
        }
        else -> (source as Ref.ObjectRef<*>).element == null
    }

    override fun result(): Any? {
        return when (mode) {
            0 -> {
                (target as BooleanArray)[0]
            }
            1 -> {
                (target as Ref.ObjectRef<FilterAction?>).element ?: FilterAction.NOT_CONSIDERED
            }
            else -> {
                (source as Ref.ObjectRef<out Any?>).element as ClassDescriptor?
            }
        }
    }
}
