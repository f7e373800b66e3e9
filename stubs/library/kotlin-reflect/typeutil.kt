// Stand-in for kotlin-reflect's default bound lookup (builtIns.defaultBound) under the typeutil name.
package typeutil

import classlookup.TypeParameterNode
import typesystem.TypeConstructorRef
import typesystem.TypeRef

object TypeDefaults {
    class Defaults(private val parameter: TypeParameterNode) {
        fun defaultBound(): TypeRef = TypeRef(TypeConstructorRef(emptyList()))
    }

    @JvmStatic
    fun of(parameter: TypeParameterNode): Defaults = Defaults(parameter)
}
