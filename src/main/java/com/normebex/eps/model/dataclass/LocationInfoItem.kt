/*
 * One location entry whose six fields are all kept as strings.
 */
package com.normebex.eps.model.dataclass

data class LocationInfoItem(
     val address: String,
     val citY_NAME: String,
     val distance: String,
     val maiN_URL: String,
     val storE_NAME: String,
     val storE_NO: String
)
