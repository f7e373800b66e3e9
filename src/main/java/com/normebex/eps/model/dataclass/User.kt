package com.normebex.eps.model.dataclass

import F3.y_2

import T2.q_2

import java.util.Date
import java.util.HashMap

/**
 * Every property has a default, so User() yields a blank record. createTime and updateTime each
 * take their own fresh Date() whenever the default is used, so the two values can differ slightly.
 */
data class User(
    @y_2("birthday")
    val birthday: String = "",
    @y_2("browsingHistory")
    val browsingHistory: List<BrowsingHistory> = emptyList(),
    @y_2("compName")
    val compName: String = "",
    @y_2("compNo")
    val compNo: String = "",
    @y_2("createTime")
    val createTime: Long = q_2(Date()).a,
    @y_2("devToken")
    var devToken: Map<String, List<String>> = HashMap(),
    @y_2("email")
    val email: String = "",
    @y_2("gender")
    val gender: String = "",
    @y_2("phoneNumber")
    val phoneNumber: String = "",
    @y_2("photoUrl")
    val photoUrl: String = "",
    @y_2("profileIsCompleted")
    val profileIsCompleted: Boolean = false,
    @y_2("pushEnable")
    val pushEnable: Boolean = false,
    @y_2("unReadCount")
    val unReadCount: Int = 0,
    @y_2("updateTime")
    val updateTime: Long = q_2(Date()).a,
    @y_2("userNo")
    val userNo: String = "",
    @y_2("userStatus")
    val userStatus: Int = 0,
    @y_2("privacyIsAccepted")
    val privacyIsAccepted: Boolean = false,
)
