// Stand-in for kotlin-reflect's annotations package (Annotations, BuiltInAnnotationDescriptor,
// KotlinRetention).
package annotations

/** Annotations. */
interface AnnotationSet
