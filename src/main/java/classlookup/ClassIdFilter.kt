package classlookup

import name.FqName
import name.FqNamePredicate

class ClassIdFilter(
    val fqName: FqName,
    val kind: Int,
    ) : (Any?) -> Boolean {
    /**
     * kind 0 matches only when the name is not the root and its parent equals fqName. Any other kind
     * defers to the element's matches.
     */
    override fun invoke(p1: Any?): Boolean {
        when (kind) {
            0 -> {
                val packageName = p1 as FqName
                if (!packageName.isRoot()) {
                    return packageName.parent() == fqName
                }
                return false
            }
            else -> {
                val predicate = p1 as FqNamePredicate
                return predicate.matches(fqName)
            }
        }
    }
}
