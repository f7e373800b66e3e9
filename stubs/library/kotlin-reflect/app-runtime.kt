// Stand-in for kotlin-reflect's runtime pieces under the app.runtime names DispatchFunction uses
// (KFunctionImpl's container and signature, KTypeImpl, RuntimeTypeMapper, DescriptorRenderer.DEBUG_TEXT,
// KotlinReflectionInternalError and the lazy parameterized type arguments).
package app.runtime

import app.descriptors.FunctionMember
import app.types.ProjectionKind
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import name.Name

interface ReflectFunction {
    val container: Container
    val signature: String

    interface Container {
        fun constructorDescriptors(): Iterable<*>
        fun functions(name: Name): List<*>
    }
}

/** KTypeImpl: a type with its arguments, and the Java type computed on demand. */
class ReflectType(val type: Type, val computeJavaType: (() -> java.lang.reflect.Type)?) : KType {
    interface Type {
        fun arguments(): List<Argument>
    }

    interface Argument {
        fun isStarProjection(): Boolean
        fun type(): Type
        fun projectionKind(): ProjectionKind
    }

    override val classifier: KClassifier? get() = null
    override val arguments: List<KTypeProjection> get() = emptyList()
    override val isMarkedNullable: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()
}

/** The Java type arguments of a parameterized type (kind is the merged class's selector). */
class ParameterizedTypeArguments(val type: ReflectType, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = type.computeJavaType?.invoke()
}

class ReflectionError(message: String, val kind: Int) : Error(message)

object SignatureMapper {
    interface Signature {
        fun asString(): String
    }

    @JvmStatic
    fun mapSignature(function: FunctionMember): Signature =
        throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}

object SignatureRenderers {
    @JvmField
    val DEBUG_TEXT: (Any?) -> CharSequence = { it.toString() }
}
