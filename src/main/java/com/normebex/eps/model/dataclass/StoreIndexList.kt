package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

/**
 * indexList defaults to empty, so StoreIndexList() holds no entries.
 */
data class StoreIndexList(
    @PropertyName("indexList")
    val indexList: List<StoreIndexObject> = listOf()
)
