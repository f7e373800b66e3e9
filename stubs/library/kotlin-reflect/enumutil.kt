// Stand-in for the enum-switch helper R8 generated for kotlin-reflect (the WhenMappings ordinal lookup).
package enumutil

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Any): Int = (value as? Enum<*>)?.ordinal ?: (value as Int)
}
