/*
 * Holds a reduced store entry for index lists: the type, city, description, name, number and group
 * id. The keys are named the same as the properties.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName as JsonField

/**
 * All fields default to empty strings, which gives a no-argument constructor.
 */
data class StoreIndexObject(
    @JsonField("actType")
    val actType: String = "",
    @JsonField("city")
    val city: String = "",
    @JsonField("description")
    val description: String = "",
    @JsonField("storeName")
    val storeName: String = "",
    @JsonField("storeNo")
    val storeNo: String = "",
    @JsonField("groupId")
    val groupId: String = "",
)
