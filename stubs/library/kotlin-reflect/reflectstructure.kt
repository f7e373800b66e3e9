// Stand-in for kotlin-reflect's Java annotation arguments read through reflection.
package reflectstructure

class ReflectJavaEnumValueAnnotationArgument(val value: Enum<*>)

class ReflectJavaArrayAnnotationArgument(private val values: List<Any?>) {
    fun elements(): List<Any?> = values
}
