// Stand-in for firebase-common's user-agent pieces: LibraryVersion, GlobalLibraryVersionRegistrar and
// DefaultUserAgentPublisher (firebase-common is not served).
package versions

class VersionEntry(val libraryName: String, val version: String)

/** The process-wide registry of library versions; kind is the merged class's selector. */
class VersionRegistry(val kind: Int) {
    val versions: MutableSet<VersionEntry> = HashSet()

    companion object {
        @Volatile
        @JvmStatic
        var instance: VersionRegistry? = null
    }
}

/** Publishes "name/version" pairs of the given and the registered libraries. */
class AgentPublisher(private val entries: Set<Any?>, private val registry: VersionRegistry?) {
    fun getUserAgent(): String =
        (entries.filterIsInstance<VersionEntry>() + registry?.versions.orEmpty()).joinToString(" ") { it.libraryName + "/" + it.version }
}
