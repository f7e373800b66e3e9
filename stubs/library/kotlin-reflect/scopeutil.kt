// Stand-in for kotlin-reflect's scope helpers (getContributedDescriptors with a kind filter,
// listOfNonEmptyScopes); kotlin-reflect is not on the class path.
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
