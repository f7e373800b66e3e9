/*
 * Plain in-memory user profile; every field defaults to an empty string, so LocalUser() builds an
 * all-empty profile.
 */
package com.normebex.eps.model.dataclass

data class LocalUser(
    val userName: String = "",
    val userNo: String = "",
    val phoneNumber: String = "",
    val compName: String = "",
    val compNo: String = "",
    val photoUrl: String = "",
    val birthday: String = "",
    val gender: String = "",
    val email: String = ""
)
