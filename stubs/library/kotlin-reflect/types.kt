// Stand-in for kotlin-reflect's types package (KotlinType and friends) under the types names the merged
// classes use.
package types

/** KotlinType as a copy builder's return type. */
interface TypeRef

interface KotlinType {
    fun memberScope(): scopes.MemberScope
}

interface AbstractTypeConstructor {
    fun computeSupertypes(): Collection<*>
}

class Supertypes(val allSupertypes: Collection<*>)

interface StarProjectionImpl {
    val typeParameter: Any?
}

object StarProjectionUtils {
    /** The type a star projection of the parameter stands for. */
    @JvmStatic
    fun starProjectionType(typeParameter: Any?): Any? = throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}
