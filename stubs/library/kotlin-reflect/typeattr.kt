// Stand-in for kotlin-reflect's JavaTypeAttributes under the typeattr name AppServiceHub uses.
package typeattr

class TypeAttributes(val usage: Any, val isUsageFixed: Boolean) {
    fun withUsage(usage: Int): TypeAttributes = TypeAttributes(usage, true)
}
