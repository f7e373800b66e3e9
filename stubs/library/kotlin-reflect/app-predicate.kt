// Stand-in for kotlin-reflect's DFS.AbstractNodeHandler, which app/predicate/FilterStep.kt extends.
package app.predicate

/** A depth-first-search node handler: test runs before the children, accept after them, result at the end. */
abstract class VerifyCallback {
    open fun accept(o: Any?) {}
    abstract fun test(o: Any?): Boolean
    abstract fun result(): Any?
}
