package classlookup

import l6.b_2

/**
 * As a data class, equality and hashing compare both classId and the whole typeParametersCount
 * list.
 */
data class ClassRequest(
    val classId: b_2,
    val typeParametersCount: List<Int>,
)
