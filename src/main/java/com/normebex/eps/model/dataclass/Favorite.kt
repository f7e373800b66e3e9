package com.normebex.eps.model.dataclass

import F3.y_2

/**
 * Every field defaults to an empty string, so omitted arguments never give null.
 */
data class Favorite(
    @y_2("compNo")
    val compNo: String = "",
    @y_2("userNo")
    val userNo: String = "",
    @y_2("storeNo")
    val storeNo: String = ""
)
