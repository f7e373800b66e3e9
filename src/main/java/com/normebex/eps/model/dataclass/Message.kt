package com.normebex.eps.model.dataclass

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import java.util.Date
import com.google.firebase.firestore.PropertyName as FieldName
import com.google.firebase.Timestamp as PhoneCallbacks

/**
 * Each default below is evaluated separately per construction, so createTime, scheduleSendTime and
 * actualSendTime may differ slightly. Pass one shared value if they must match. Unread but
 * already-sent is the default state.
 */
data class Message (
    @FieldName(value = "alreadyRead") val alreadyRead: Boolean = false,
    @FieldName(value = "alreadySend") val alreadySend: Boolean = true,
    @FieldName(value = "compNo") val compNo: String = "",
    @PropertyName(value = "createTime") val createTime: Long = Timestamp(Date()).seconds,
    @FieldName(value = "messageId") val messageId: String = "",
    @FieldName(value = "redirectUrl") val redirectUrl: String = "",
    @FieldName(value = "scheduleSendDate") val scheduleSendDate: List<String> = emptyList(),
    @PropertyName(value = "scheduleSendTime") val scheduleSendTime: Long = Timestamp(Date()).seconds,
    @PropertyName(value = "actualSendTime") val actualSendTime: Long = Timestamp(Date()).seconds,
    @FieldName(value = "sendMessage") val sendMessage: String = "",
    @FieldName(value = "sendTitle") val sendTitle: String = "",
    @FieldName(value = "type") val type: String = "",
    @FieldName(value = "userNo") val userNo: String = "",
)
