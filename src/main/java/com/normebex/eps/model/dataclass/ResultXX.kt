/*
 * Holds five required strings: a result message, ticket details and a URL.
 */
package com.normebex.eps.model.dataclass

data class ResultXX(
    val result_message: String,
    val ticketGroup: String,
    val ticketName: String,
    val ticketNo: String,
    val url: String
)
