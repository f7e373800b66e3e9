/*
 * Describes one top banner ad. Each @SerializedName sets the JSON key Gson maps that field to, and
 * the defaults give empty strings and false.
 */
package com.normebex.eps.model.dataclass

import com.google.gson.annotations.SerializedName

data class TopBannerAds(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("shouldDisplay")
    val shouldDisplay: Boolean = false,
    @SerializedName("linkUrl")
    val linkUrl: String = "",
    @SerializedName("photoUrl")
    val photoUrl: String = "",
    @SerializedName("storeName")
    val storeName: String = ""
)
