// Stand-in for kotlin-reflect's TypeSubstitutor under the app.types name SwitchLambda (kind 4) gives it.
package app.types

/** TypeSubstitutor: substitutes the arguments of one expanded type. */
class TypeSubstitutor private constructor(val type: Any) {
    companion object {
        @JvmStatic
        fun create(type: Any): TypeSubstitutor = TypeSubstitutor(type)
    }
}
