package classlookup

object VisibilityRanks {
    /**
     * Equal ranks make visibilities incomparable. A visibility with no entry here also compares as
     * null.
     */
    val ranks: Map<Visibility, Int> = buildMap {
        put(b0_2.d, 0)
        put(a0_2.d, 0)
        put(X.d, 1)
        put(c0_2.d, 1)
        put(d0_2.d, 2)
    }
}
