// Stand-in for kotlin-reflect's JavaAnnotationOwner under the app.javastructure name.
package app.javastructure

/** JavaAnnotationOwner. */
interface JavaElement
