// Stand-in for a name-resolving callback AppServiceHub implements (unidentified library interface).
package naming

interface NameResolver {
    fun resolveName(packageName: String, extension: String): String?
}
