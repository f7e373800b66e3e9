/*
 * Holds a decoded JSON reply for Moshi: message, status and total are required, and every other
 * field may be null or absent.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeTicketResponse(
    val errorInfo: Map<String, String>?,
    val errors: Any?,
    val exception: Any?,
    val message: String,
    val messageType: String?,
    val org_id: Any?,
    val pagingInfo: Any?,
    val result: ResultXX?,
    val status: Int,
    val total: Int,
    val userno: Any?
)
