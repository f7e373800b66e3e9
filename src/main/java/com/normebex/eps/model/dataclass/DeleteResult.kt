/*
 * Response model for a delete call; all ten fields are mutable and nullable, with untyped parts as
 * Any? and result as ResultX?.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteResult (
    var errors: Any?,
    var exception: Any?,
    var message: String?,
    var messageType: Any?,
    var org_id: Any?,
    var pagingInfo: Any?,
    var result: ResultX?,
    var status: Int?,
    var total: Int?,
    var userno: Any?
)
