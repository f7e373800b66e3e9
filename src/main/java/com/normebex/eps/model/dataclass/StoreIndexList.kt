package com.normebex.eps.model.dataclass

import components.JsonField

/**
 * indexList defaults to empty, so StoreIndexList() holds no entries.
 */
data class StoreIndexList(
    @JsonField("indexList")
    val indexList: List<StoreIndexObject> = listOf()
)
