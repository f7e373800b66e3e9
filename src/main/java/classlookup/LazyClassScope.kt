package classlookup

class LazyClassScope(
    val moduleDescriptor: Q5.b_2,
    storage: B6.p_2,
    val owner: (Any?) -> Any?
) {
    /**
     * storage must be a B6.m_2, otherwise construction fails on the cast.
     */
    companion object {
        @JvmField
        val factory = P_2(5)
    }

    // 擁有者模組的作用域，首次使用時才建立
    val scope: B6.i_2 =
        B6.i_2((storage as B6.m_2), A6.l_2(this, 21), 0)
}
