// Stand-in for kotlin-reflect's annotations package (Annotations, the annotation argument renderer) under the
// app.annotations name.
package app.annotations

import name.FqName

/** Annotations (a descriptor's annotation list). */
interface Annotations {
    fun hasAnnotation(fqName: FqName): Boolean
}

object AnnotationRenderers {
    /** Renders one annotation argument as "name=value". */
    @JvmField
    val ENTRY: (Map.Entry<*, *>) -> CharSequence = { it.key.toString() + "=" + it.value.toString() }
}
