// Stand-in for kotlin-reflect's KotlinType, TypeProjection and TypeProjectionImpl under the typesystem names
// AppServiceHub uses.
package typesystem

class TypeRef(val constructor: TypeConstructorRef)

/** TypeConstructor. */
class TypeConstructorRef(val parameters: List<Any?>)

/** TypeProjection. */
interface TypeArgument

/** TypeProjectionImpl; kind is the Variance ordinal. */
class TypeArgumentImpl(val kind: Int, val type: TypeRef) : TypeArgument

object TypeArguments {
    /** TypeUtils.makeStarProjection. */
    @JvmStatic
    fun forParameter(parameter: classlookup.TypeParameterNode, attributes: typeattr.TypeAttributes): TypeArgument =
        object : TypeArgument {}
}
