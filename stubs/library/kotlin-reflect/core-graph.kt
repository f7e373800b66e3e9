// Stand-in for kotlin-reflect's type-checker internals that core/graph names (the real ones lie in kotlin-reflect
// under kotlin.reflect.jvm.internal, which the merged classes do not name): the checker object and the type-system
// marker types.
package core.graph

/** NewKotlinTypeCheckerImpl, the default checker that SingletonFactory holds. */
class VerifyCallback

/** Type-system marker interfaces (TypeSystemContext's markers). */
interface Handle
interface Context
