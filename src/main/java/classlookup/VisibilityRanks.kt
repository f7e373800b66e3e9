/*
 * Fixed rank table; equal ranks, such as Internal and Protected, make compareVisibility return
 * null.
 */
package classlookup

object VisibilityRanks {
    val ranks: Map<Visibility, Int> = buildMap {
        put(Visibilities.PrivateToThis, 0)
        put(Visibilities.Private, 0)
        put(Visibilities.Internal, 1)
        put(Visibilities.Protected, 1)
        put(Visibilities.Public, 2)
    }
}
