// Stand-in for kotlin-reflect's KCallableImpl, KProperty0/1/2Impl with their getters, KTypeParameterImpl, KTypeImpl
// and the annotation helper (the real ones lie in kotlin-reflect under kotlin.reflect.jvm.internal, which the merged
// classes do not name).
package reflection

import types.KotlinType

interface KCallableImpl {
    fun descriptor(): Any?
}

object ReflectionUtils {
    /** The annotations of a descriptor as Java annotation instances. */
    @JvmStatic
    fun computeAnnotations(descriptor: Any?): List<Annotation> = throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}

interface KProperty0Impl
interface KProperty1Impl
interface KProperty2Impl

class KProperty0Getter(val property: KProperty0Impl)
class KProperty1Getter(val property: KProperty1Impl)
class KProperty2Getter(val property: KProperty2Impl)

interface KTypeParameterImpl {
    val descriptor: Descriptor

    interface Descriptor {
        val upperBounds: Iterable<KotlinType>
    }
}

class KTypeImpl(val type: KotlinType, val computeJavaType: Any?)
