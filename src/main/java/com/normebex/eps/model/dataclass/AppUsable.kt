/*
 * Per-platform maps keyed by string: Android entries are typed as AndroidItem, while iOS values
 * stay untyped.
 */
package com.normebex.eps.model.dataclass

import androidx.annotation.Keep
import data.AndroidItem

@Keep
data class AppUsable(
    val android: HashMap<String, AndroidItem> = hashMapOf(),
    val iOS: HashMap<String, Any> = hashMapOf(),
)
