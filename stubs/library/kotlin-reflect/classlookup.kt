// Stand-in for kotlin-reflect internals that the classlookup files and their callers name (the real ones lie in
// kotlin-reflect under kotlin.reflect.jvm.internal, which the merged classes do not name): descriptors, the
// optimized package-fragment provider, a merged property reference and the Visibilities singletons.
package classlookup

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import descriptors.PackageFragmentDescriptor
import name.FqName

/** ClassDescriptor. */
interface ClassDescriptor

/** LazyJavaClassDescriptor (a class read from Java); internalName is its JVM name, e.g. java/lang/String. */
interface JavaClassDescriptor : ClassDescriptor {
    val internalName: String
}

/** TypeParameterMarker. */
interface Lookup

/** TypeParameterDescriptor; varianceKind is the Variance ordinal. */
interface TypeParameterNode {
    val varianceKind: Int
}

/** PackageFragmentProviderOptimized. */
interface PackageFragmentProviderOptimized {
    fun getSubPackagesOf(fqName: FqName, nameFilter: (Any?) -> Boolean): Collection<FqName>
    fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor>
    fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragmentDescriptor>)
    fun isEmpty(fqName: FqName): Boolean
}

/** The property references of ScopesHolderForClass, merged into one class; kind selects the property. */
class PropertyRef(val kind: Int)

/** Visibilities.PrivateToThis, Private, Internal, Protected and Public. */
object Visibilities {
    private class Named(name: String, isPublicAPI: Boolean) : Visibility(name, isPublicAPI) {
        override fun hide() = Unit
        override fun getCustomView(): View = throw UnsupportedOperationException()
        override val callback: Menu? get() = null
        override val menuInflater: MenuInflater? get() = null
        override fun getTitle(): CharSequence? = null
        override fun getSubtitle(): CharSequence? = null
        override fun collapse() = Unit
        override val isShowing: Boolean get() = false
        override fun setCustomView(view: View) = Unit
        override fun setIconResource(resId: Int) = Unit
        override fun setTitle(title: CharSequence) = Unit
        override fun setTitleResource(resId: Int) = Unit
        override fun setSubtitle(subtitle: CharSequence) = Unit
        override fun setExpanded(expanded: Boolean) = Unit
    }

    @JvmField val PrivateToThis: Visibility = Named("private_to_this", false)
    @JvmField val Private: Visibility = Named("private", false)
    @JvmField val Internal: Visibility = Named("internal", false)
    @JvmField val Protected: Visibility = Named("protected", true)
    @JvmField val Public: Visibility = Named("public", true)
}
