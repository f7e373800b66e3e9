package classlookup

import M6.g
import M6.m_2
import l6.c_2
import n5.k_2

/** 套件片段提供者（封装 packageFragments 集合） */
class PackageFragmentProvider(
    val packageFragments: ArrayList<Q5.E_2>
) : I_2 {

    /** 取得指定 fqName 的所有子套件 */
    override fun a(
        fqName: c_2,
        nameFilter: (Any?) -> Boolean
    ): Collection<c_2> {
        // 1. 轉序列，並取得各片段的 fqName
        val fragments = k_2.m0(packageFragments)
        val fragmentFqNames = m_2.V(fragments, r_2.c)

        // 2. 只保留父套件為 fqName 的非根套件
        val childFilterPredicate = ClassIdFilter(
            fqName,
            0
        )

        // ClassIdFilter kind 0 decides which fragment names are returned. An empty
        // packageFragments yields nothing.
        return m_2.X(
            g(fragmentFqNames, true, childFilterPredicate)
        )
    }

    /** 取得指定 fqName 對應的所有套件片段 */
    override fun b(fqName: c_2): List<Q5.E_2> =
        packageFragments.filter { it.f == fqName }

    /** 將指定 fqName 的套件片段收集到 list */
    override fun c(
        fqName: c_2,
        list: ArrayList<Q5.E_2>
    ) {
        // Matches are appended to the caller's list without clearing it, in packageFragments
        // order.
        packageFragments.forEach { `package` ->
            if (`package`.f == fqName) {
                list.add(`package`)
            }
        }
    }

    /** 判斷是否沒有任何套件片段屬於指定 fqName */
    override fun d(fqName: c_2): Boolean =
        packageFragments.none { it.f == fqName }
}
