// Stand-in for kotlin-reflect's StandardNames.FqNames.
package builtins

import name.FqName

object StandardFqNames {
    @JvmField val annotationRetention = FqName("kotlin.annotation.Retention")
}
