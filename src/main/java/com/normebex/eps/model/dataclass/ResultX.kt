/*
 * Groups four nullable, mutable string fields into one value holder.
 */
package com.normebex.eps.model.dataclass

data class ResultX(
    var auth: String?,
    var favorites: String?,
    var messages: String?,
    var users: String?
)
