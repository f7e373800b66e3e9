/*
 * Models a location response whose result holds LocationInfoItem entries beside status, total and
 * message, with the other seven fields kept as untyped nullable values.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationInfoResponse(
     val errorInfo: Any?,
     val errors: Any?,
     val exception: Any?,
     val message: String,
     val messageType: Any?,
     val org_id: Any?,
     val pagingInfo: Any?,
     val result: List<LocationInfoItem>,
     val status: Int,
     val total: Int,
     val userno: Any?
)
