package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

/**
 * Every field has a default, so Store() builds with no arguments; display defaults to true while
 * the other flags default to false. count is the only var, so it can change after construction
 * while the rest stay fixed.
 */
data class Store(
    @PropertyName("actType")
    val actType: String = "",
    @PropertyName("address")
    val address: String = "",
    @PropertyName("city")
    val city: String = "",
    @PropertyName("count")
    var count: Int = 0,
    @PropertyName("createTime")
    val createTime: Long = 0L,
    @PropertyName("display")
    val display: Boolean = true,
    @PropertyName("description")
    val description: String = "",
    @PropertyName("groupId")
    val groupId: String = "",
    @PropertyName("storeIsInGroup")
    val storeIsInGroup: Boolean = false,
    @PropertyName("endDate")
    val endDate: String = "",
    @PropertyName("expired")
    val expired: Boolean = false,
    @PropertyName("lat")
    val lat: Int = 0,
    @PropertyName("lng")
    val lng: Int = 0,
    @PropertyName("logoUrl")
    val logoUrl: String = "",
    @PropertyName("mainPictureUrl")
    val mainPictureUrl: String = "",
    @PropertyName("memo")
    val memo: String = "",
    @PropertyName("phone")
    val phone: String = "",
    @PropertyName("startDate")
    val startDate: String = "",
    @PropertyName("storeName")
    val storeName: String = "",
    @PropertyName("storeNo")
    val storeNo: String = "",
    @PropertyName("subPictureUrl")
    val subPictureUrl: String = "",
    @PropertyName("title")
    val title: String = "",
    @PropertyName("webSiteUrl")
    val webSiteUrl: String = "",
)
