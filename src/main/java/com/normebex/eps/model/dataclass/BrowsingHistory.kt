/*
 * Pairs a store number with a last-seen time, both defaulted when absent.
 */
package com.normebex.eps.model.dataclass

import androidx.annotation.Keep

@Keep
data class BrowsingHistory(
    val lastSeeTime: Long = 0L,
    val storeNo: String = "",
)
