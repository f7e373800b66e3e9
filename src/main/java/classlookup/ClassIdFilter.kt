package classlookup

import O5.h_2
import l6.c_2

class ClassIdFilter(
    val fqName: c_2,
    val kind: Int,
    ) : (Any?) -> Boolean {
    /**
     * kind 0 matches only when d() is false and e() equals fqName. Any other kind defers to the
     * element's m.
     */
    override fun invoke(p1: Any?): Boolean {
        when (kind) {
            0 -> {
                val it = p1 as c_2
                if (!it.d()) {
                    return it.e() == fqName
                }
                return false
            }
            else -> {
                val it = p1 as h_2
                return it.m(fqName)
            }
        }
    }
}
