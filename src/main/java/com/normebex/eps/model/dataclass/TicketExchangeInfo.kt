/*
 * Carries four identifiers for one ticket, and all must be passed, since none has a default.
 */
package com.normebex.eps.model.dataclass

data class TicketExchangeInfo(
    val userNo : String,
    val compNo : String,
    val ticketKind : String,
    val ticketId: String
)
