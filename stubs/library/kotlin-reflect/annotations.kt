// Stand-in for kotlin-reflect's annotations package (Annotations, BuiltInAnnotationDescriptor,
// KotlinRetention).
package annotations

/** Annotations. */
interface AnnotationSet

/** BuiltInAnnotationDescriptor: an annotation of a built-in class. */
interface BuiltInAnnotationDescriptor {
    val builtIns: BuiltIns
    val fqName: name.FqName

    interface BuiltIns {
        fun builtInClassByFqName(fqName: name.FqName): ClassType
    }

    interface ClassType {
        fun defaultType(): Any?
    }
}

enum class KotlinRetention { RUNTIME, BINARY, SOURCE }
