// Stand-in for kotlin-reflect's MemberScope.
package scopes

interface MemberScope {
    fun getContributedDescriptors(kindMask: Int): Collection<*>
}
