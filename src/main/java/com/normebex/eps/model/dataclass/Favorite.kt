/*
 * Links company, user and store numbers under Firestore property names; all-default parameters
 * give the no-argument constructor.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

data class Favorite(
    @PropertyName("compNo")
    val compNo: String = "",
    @PropertyName("userNo")
    val userNo: String = "",
    @PropertyName("storeNo")
    val storeNo: String = ""
)
