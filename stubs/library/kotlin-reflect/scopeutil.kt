// Stand-in for kotlin-reflect's scope helpers (getContributedDescriptors with a kind filter, listOfNonEmptyScopes);
// the real ones lie in kotlin-reflect under kotlin.reflect.jvm.internal, which the merged classes do not name.
package scopeutil

import scopes.MemberScope

object ScopeUtils {
    @JvmStatic
    fun contributedDescriptors(scope: MemberScope, nameFilter: Any?, kindMask: Int): Collection<*> =
        scope.getContributedDescriptors(kindMask)

    /** The scopes that are not empty. */
    @JvmStatic
    fun listOfNonEmptyScopes(scopes: List<*>): Collection<*> = scopes.filterNotNull()
}
