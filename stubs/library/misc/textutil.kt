// Stand-in for the string helpers R8 generated for the merged classes.
package textutil

object StringHelpers {
    @JvmStatic fun valueTypeCaseName(value: Any?): String = value.toString()
    @JvmStatic fun concatInto(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
