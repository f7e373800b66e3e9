/*
 * Models a whitelist reply; every field is nullable, and most are left untyped as Any?.
 */
package com.normebex.eps.model.dataclass

data class WhiteListResponse(
    var errors: Any?,
    var exception: Any?,
    var message: String?,
    var messageType: Any?,
    var org_id: Any?,
    var pagingInfo: Any?,
    var result: Result?,
    var status: Int?,
    var total: Int?,
    var userno: String?
)
