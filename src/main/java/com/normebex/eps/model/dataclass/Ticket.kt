/*
 * Holds one ticket's details. Every field has a default, so a Ticket can be built with no
 * arguments. Only url is a var, so it alone can be reassigned after construction.
 */
package com.normebex.eps.model.dataclass

data class Ticket(
    val alreadyRead : Boolean = false,
    val beUsed : Boolean = false,
    val compNo : String = "",
    val compaignDescription : String = "",
    val compaignName : String = "",
    val createTime : Long = 0L,
    val exchangeCode : String = "",
    val expiredDate : String = "",
    val ticketId :String = "",
    val ticketKind : String = "",
    val ticketPhotoURL : String = "",
    val uiType : String = "",
    val releaseDate : String = "",
    var url : String = "",
    val userNo : String = "",
    val verificationCode : String ="",
)
