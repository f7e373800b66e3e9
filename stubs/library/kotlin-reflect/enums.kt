// Stand-in for the enum-switch helper R8 generated for the merged classes (WhenMappings lookups by ordinal).
package enums

object EnumOrdinals {
    @JvmStatic fun ordinalOf(value: Any?): Int = (value as Enum<*>).ordinal
    @JvmStatic fun matches(value: Any?, ordinal: Int): Boolean = ordinalOf(value) == ordinal
}
