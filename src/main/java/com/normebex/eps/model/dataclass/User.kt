/*
 * Holds one user's profile as stored in a Firestore document, with each property bound by
 * @PropertyName to a field of the same name.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

import com.google.firebase.Timestamp

import java.util.Date
import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Firestore
 * deserialization can use; createTime and updateTime default to the current time in whole epoch
 * seconds, taken when each instance is built without them.
 */
data class User(
    @PropertyName("birthday")
    val birthday: String = "",
    @PropertyName("browsingHistory")
    val browsingHistory: List<BrowsingHistory> = emptyList(),
    @PropertyName("compName")
    val compName: String = "",
    @PropertyName("compNo")
    val compNo: String = "",
    @PropertyName("createTime")
    val createTime: Long = Timestamp(Date()).seconds,
    @PropertyName("devToken")
    var devToken: Map<String, List<String>> = HashMap(),
    @PropertyName("email")
    val email: String = "",
    @PropertyName("gender")
    val gender: String = "",
    @PropertyName("phoneNumber")
    val phoneNumber: String = "",
    @PropertyName("photoUrl")
    val photoUrl: String = "",
    @PropertyName("profileIsCompleted")
    val profileIsCompleted: Boolean = false,
    @PropertyName("pushEnable")
    val pushEnable: Boolean = false,
    @PropertyName("unReadCount")
    val unReadCount: Int = 0,
    @PropertyName("updateTime")
    val updateTime: Long = Timestamp(Date()).seconds,
    @PropertyName("userNo")
    val userNo: String = "",
    @PropertyName("userStatus")
    val userStatus: Int = 0,
    @PropertyName("privacyIsAccepted")
    val privacyIsAccepted: Boolean = false,
)
