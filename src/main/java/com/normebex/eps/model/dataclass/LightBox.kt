package com.normebex.eps.model.dataclass

import F3.y_2

/**
 * Nullable fields default to false or empty; displayTodayNotReminder alone is non-nullable.
 */
data class LightBox(
    @y_2("display")
    val display: Boolean? = false,

    @y_2("message")
    val message: String? = "",

    @y_2("title")
    val title: String? = "",


    @y_2("type")
    val type: String? = "",

    @y_2("displayTodayNotReminder")
    val displayTodayNotReminder: Boolean = false,
)
