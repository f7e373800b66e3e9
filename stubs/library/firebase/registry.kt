// Stand-in for firebase-components' ComponentFactory and Qualified (firebase-common is not served), under the
// registry names components/ComponentAdapter.kt uses.
package registry

import container.ServiceContainer

/** ComponentFactory: builds a component's instance from the container. */
interface InstanceFactory {
    fun create(container: ServiceContainer): Any
}

/** Qualified: the type a component is registered under. */
class TypeKey private constructor(val type: Class<*>) {
    override fun equals(other: Any?): Boolean = other is TypeKey && other.type == type
    override fun hashCode(): Int = type.hashCode()

    companion object {
        @JvmStatic
        fun of(type: Class<*>): TypeKey = TypeKey(type)
    }
}
