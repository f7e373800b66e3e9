// Stand-in for kotlin-reflect's descriptors package (kotlin-reflect is not on the class path).
package descriptors

import name.FqName

/** PackageFragmentDescriptor. */
interface PackageFragmentDescriptor {
    val fqName: FqName
}
