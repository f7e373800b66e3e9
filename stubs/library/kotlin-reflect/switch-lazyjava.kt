// Stand-in for kotlin-reflect's lazy Java descriptors under the app.lazyjava names SwitchLambda (kinds 8, 9) gives them.
package app.lazyjava

import app.javastructure.JavaElement
import app.resolve.ResolverContext
import name.FqName

/** LazyJavaAnnotations: the annotations of one Java element, read through the context. */
class LazyJavaElement(val context: ResolverContext, val element: JavaElement)

/** JavaPackage. */
interface JavaPackage {
    val fqName: FqName
}

/** LazyJavaPackageScope. */
interface LazyJavaPackage {
    val javaPackage: JavaPackage
}
