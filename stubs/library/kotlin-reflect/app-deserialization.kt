// Stand-in for kotlin-reflect's KTypeImpl argument Java type (the lazily computed type of one argument) under
// the app.deserialization name.
package app.deserialization

import app.runtime.ReflectType

class ArgumentJavaType(val type: ReflectType, val index: Int, val parameterizedTypeArguments: Lazy<*>) :
    () -> java.lang.reflect.Type {
    override fun invoke(): java.lang.reflect.Type = (parameterizedTypeArguments.value as List<*>)[index] as java.lang.reflect.Type
}
