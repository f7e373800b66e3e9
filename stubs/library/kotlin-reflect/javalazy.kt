// Stand-in for kotlin-reflect's JvmPackageScope and LazyJavaPackageFragment.
package javalazy

import kotlin.reflect.KProperty

interface LazyJavaPackageFragment {
    val binaryClasses: Any?

    companion object {
        /** The fragment's delegated properties; [0] is binaryClasses. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(LazyJavaPackageFragment::binaryClasses)
    }
}

interface JvmPackageScope {
    val packageFragment: LazyJavaPackageFragment
    val context: Context

    interface Context {
        val components: Any?
    }
}
