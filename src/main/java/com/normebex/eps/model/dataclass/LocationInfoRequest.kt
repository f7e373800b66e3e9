/*
 * Holds lng, lat and distance, all as strings, for a location request.
 */
package com.normebex.eps.model.dataclass

data class LocationInfoRequest(
    val lng : String,
    val lat : String,
    val distance : String
)
