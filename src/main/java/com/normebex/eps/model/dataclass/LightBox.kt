/*
 * Holds display flags and text under Firestore property names; every parameter has a default of
 * false or empty, so a no-argument constructor exists.
 */
package com.normebex.eps.model.dataclass

import com.google.firebase.firestore.PropertyName

data class LightBox(
    @PropertyName("display")
    val display: Boolean? = false,

    @PropertyName("message")
    val message: String? = "",

    @PropertyName("title")
    val title: String? = "",


    @PropertyName("type")
    val type: String? = "",

    @PropertyName("displayTodayNotReminder")
    val displayTodayNotReminder: Boolean = false,
)
