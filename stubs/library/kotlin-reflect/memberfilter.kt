// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer member status, its JDK signature lists and
// SignatureBuildingComponents, under the memberfilter names FilterStep.kt uses.
package memberfilter

import classlookup.JavaClassDescriptor

enum class FilterAction { HIDDEN, VISIBLE, DROP, NOT_CONSIDERED }

/** JvmBuiltInsSignatures' hidden, visible and drop lists; the library's JDK signature lists are not reproduced. */
object PredicateSets {
    @JvmField val hidden: Set<String> = emptySet()
    @JvmField val visible: Set<String> = emptySet()
    @JvmField val drop: Set<String> = emptySet()
}

object SignatureBuildingComponents {
    /** "java/lang/String.length()I" for a class and a JVM member descriptor. */
    @JvmStatic
    fun signature(classDescriptor: JavaClassDescriptor, jvmDescriptor: String): String =
        classDescriptor.internalName + "." + jvmDescriptor
}
