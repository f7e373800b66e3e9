/*
 * Describes a store record whose fields map to Firestore document keys through the PropertyName
 * annotation, imported under another alias. Each annotation repeats the property's own name, so
 * the stored keys match the Kotlin names.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName as JsonField

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * Firestore's object mapping needs to create instances. Defaults are empty strings, 0 for numbers,
 * false for flags, and true for display. count is the only var, so it alone can change after
 * construction.
 */
data class Store(
    @JsonField("actType")
    val actType: String = "",
    @JsonField("address")
    val address: String = "",
    @JsonField("city")
    val city: String = "",
    @JsonField("count")
    var count: Int = 0,
    @JsonField("createTime")
    val createTime: Long = 0L,
    @JsonField("display")
    val display: Boolean = true,
    @JsonField("description")
    val description: String = "",
    @JsonField("groupId")
    val groupId: String = "",
    @JsonField("storeIsInGroup")
    val storeIsInGroup: Boolean = false,
    @JsonField("endDate")
    val endDate: String = "",
    @JsonField("expired")
    val expired: Boolean = false,
    @JsonField("lat")
    val lat: Int = 0,
    @JsonField("lng")
    val lng: Int = 0,
    @JsonField("logoUrl")
    val logoUrl: String = "",
    @JsonField("mainPictureUrl")
    val mainPictureUrl: String = "",
    @JsonField("memo")
    val memo: String = "",
    @JsonField("phone")
    val phone: String = "",
    @JsonField("startDate")
    val startDate: String = "",
    @JsonField("storeName")
    val storeName: String = "",
    @JsonField("storeNo")
    val storeNo: String = "",
    @JsonField("subPictureUrl")
    val subPictureUrl: String = "",
    @JsonField("title")
    val title: String = "",
    @JsonField("webSiteUrl")
    val webSiteUrl: String = "",
)
