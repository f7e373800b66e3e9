// Stand-in for kotlin-reflect descriptor types and the class lookup under the app.descriptors names the merged
// classes use.
package app.descriptors

import app.annotations.Annotations

/** Annotated. */
interface AnnotatedDeclaration {
    val annotations: Annotations
}

/** The Java class a lazy class descriptor is read from. */
interface ClassDeclaration

/** A function descriptor a JVM signature is matched against. */
interface FunctionMember

/** findClassAcrossModuleDependencies. */
object DescriptorLookup {
    interface FoundClass {
        fun defaultType(): Any?
    }

    @JvmStatic
    fun findClass(module: Any?, classId: name.ClassId, notFoundClasses: app.lookup.MissingClasses): FoundClass =
        throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}
