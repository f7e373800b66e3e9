// Stand-in for play-services-measurement's phenotype flag registry and flag suppliers (not on the class path).
package flags

/** Supplies a flag's value. */
interface ValueSupplier {
    fun createSchema(): Any
}

/** Looks a flag up. */
interface FlagLookup

object FlagDefaults {
    /** Every flag's default value by name. */
    @JvmField val all: MutableMap<String, Any?> = HashMap()
}
