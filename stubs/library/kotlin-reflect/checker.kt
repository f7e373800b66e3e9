// Stand-in for kotlin-reflect's type checker pieces (NewCapturedTypeConstructor, DefaultTypeRefiner).
package checker

interface NewCapturedTypeConstructor {
    val supertypesComputation: (() -> Any?)?
}

object DefaultTypeRefiner
