// Stand-in for kotlin-reflect's LazyJavaClassDescriptor under the app.java name.
package app.java

import app.context.ResolveContext
import app.descriptors.ClassDeclaration

class DeferredJavaClass(
    val context: ResolveContext,
    val containingDeclaration: Any?,
    val sourceClass: Any?,
    val jClass: ClassDeclaration
)
