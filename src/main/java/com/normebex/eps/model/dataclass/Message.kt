/*
 * Holds one message record for Firestore, with each property bound by @PropertyName to a document
 * field of the same name.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * Firestore's object mapping needs; the three time fields default to whole epoch seconds, read
 * when each instance is built.
 */
data class Message (
    @PropertyName(value = "alreadyRead") val alreadyRead: Boolean = false,
    @PropertyName(value = "alreadySend") val alreadySend: Boolean = true,
    @PropertyName(value = "compNo") val compNo: String = "",
    @PropertyName(value = "createTime") val createTime: Long = Timestamp(Date()).seconds,
    @PropertyName(value = "messageId") val messageId: String = "",
    @PropertyName(value = "redirectUrl") val redirectUrl: String = "",
    @PropertyName(value = "scheduleSendDate") val scheduleSendDate: List<String> = emptyList(),
    @PropertyName(value = "scheduleSendTime") val scheduleSendTime: Long = Timestamp(Date()).seconds,
    @PropertyName(value = "actualSendTime") val actualSendTime: Long = Timestamp(Date()).seconds,
    @PropertyName(value = "sendMessage") val sendMessage: String = "",
    @PropertyName(value = "sendTitle") val sendTitle: String = "",
    @PropertyName(value = "type") val type: String = "",
    @PropertyName(value = "userNo") val userNo: String = "",
)
