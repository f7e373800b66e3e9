/*
 * Wraps a list of store index entries under the indexList key, empty by default.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName as JsonField

data class StoreIndexList(
    @JsonField("indexList")
    val indexList: List<StoreIndexObject> = listOf()
)
