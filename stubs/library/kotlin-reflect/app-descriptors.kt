// Stand-in for kotlin-reflect descriptor types under the app.descriptors names the merged classes give them.
package app.descriptors

import app.annotations.Annotations

/** Annotated. */
interface AnnotatedDeclaration {
    val annotations: Annotations
}
