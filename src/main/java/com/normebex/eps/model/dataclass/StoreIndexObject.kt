package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

/**
 * A subset of Store's fields under the same names; all default to empty strings.
 */
data class StoreIndexObject(
    @PropertyName("actType")
    val actType: String = "",
    @PropertyName("city")
    val city: String = "",
    @PropertyName("description")
    val description: String = "",
    @PropertyName("storeName")
    val storeName: String = "",
    @PropertyName("storeNo")
    val storeNo: String = "",
    @PropertyName("groupId")
    val groupId: String = "",
)
