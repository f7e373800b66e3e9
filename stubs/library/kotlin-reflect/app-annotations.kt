// Stand-in for kotlin-reflect's annotations package under the app.annotations name.
package app.annotations

import name.FqName

/** Annotations (a descriptor's annotation list). */
interface Annotations {
    fun hasAnnotation(fqName: FqName): Boolean
}
