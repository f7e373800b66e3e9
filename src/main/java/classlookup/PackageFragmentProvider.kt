/*
 * Answers package lookups by scanning the whole packageFragments list on every call and matching
 * descriptors by equal fqName. Subpackages are derived from fragment names whose parent equals the
 * queried name.
 */
package classlookup

import descriptors.PackageFragmentDescriptor
import name.FqName

/** 套件片段提供者（封装 packageFragments 集合） */
class PackageFragmentProvider(
    val packageFragments: ArrayList<PackageFragmentDescriptor>
) : PackageFragmentProviderOptimized {

    /** 取得指定 fqName 的所有子套件 */
    override fun getSubPackagesOf(
        fqName: FqName,
        nameFilter: (Any?) -> Boolean
    ): Collection<FqName> {
        // 1. 轉序列，並取得各片段的 fqName
        val fragments = packageFragments.asSequence()
        // The sequence is lazy, so names are mapped and filtered in a single pass only when toList
        // runs.
        val fragmentFqNames = fragments.map { it.fqName }

        // 2. 只保留父套件為 fqName 的非根套件
        val childFilterPredicate = ClassIdFilter(
            fqName,
            0
        )

        // No deduplication happens: two fragments sharing one child package name return that name
        // twice.
        return fragmentFqNames.filter(childFilterPredicate).toList()
    }

    /** 取得指定 fqName 對應的所有套件片段 */
    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> =
        packageFragments.filter { it.fqName == fqName }

    /** 將指定 fqName 的套件片段收集到 list */
    override fun collectPackageFragments(
        fqName: FqName,
        list: ArrayList<PackageFragmentDescriptor>
    ) {
        // Matches are appended in list order to the caller's list without clearing it, so entries
        // already in it stay.
        packageFragments.forEach { `package` ->
            if (`package`.fqName == fqName) {
                list.add(`package`)
            }
        }
    }

    /** 判斷是否沒有任何套件片段屬於指定 fqName */
    override fun isEmpty(fqName: FqName): Boolean =
        packageFragments.none { it.fqName == fqName }
}
