/*
 * Immutable value key pairing a ClassId with a list of type parameter counts.
 */
package classlookup

import name.ClassId

data class ClassRequest(
    val classId: ClassId,
    val typeParametersCount: List<Int>,
)
