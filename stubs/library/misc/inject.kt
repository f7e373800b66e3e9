// Stand-in for javax.inject-style Provider and Dagger's InstanceFactory under the inject names MultiRoleDelegate
// uses (neither is on the class path).
package inject

interface InstanceProvider {
    fun get(): Any?
}

class InstanceHolder(@JvmField val instance: Any?)
