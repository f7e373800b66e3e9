package com.normebex.eps.model.dataclass

import clock.PhoneCallbacks
import components.FieldName
import java.util.Date

/**
 * Each default below is evaluated separately per construction, so createTime, scheduleSendTime and
 * actualSendTime may differ slightly. Pass one shared value if they must match. Unread but
 * already-sent is the default state.
 */
data class Message (
    @FieldName(value = "alreadyRead") val alreadyRead: Boolean = false,
    @FieldName(value = "alreadySend") val alreadySend: Boolean = true,
    @FieldName(value = "compNo") val compNo: String = "",
    @FieldName(value = "createTime") val createTime: Long = PhoneCallbacks(Date()).timestamp,
    @FieldName(value = "messageId") val messageId: String = "",
    @FieldName(value = "redirectUrl") val redirectUrl: String = "",
    @FieldName(value = "scheduleSendDate") val scheduleSendDate: List<String> = emptyList(),
    @FieldName(value = "scheduleSendTime") val scheduleSendTime: Long = PhoneCallbacks(Date()).timestamp,
    @FieldName(value = "actualSendTime") val actualSendTime: Long = PhoneCallbacks(Date()).timestamp,
    @FieldName(value = "sendMessage") val sendMessage: String = "",
    @FieldName(value = "sendTitle") val sendTitle: String = "",
    @FieldName(value = "type") val type: String = "",
    @FieldName(value = "userNo") val userNo: String = "",
)
