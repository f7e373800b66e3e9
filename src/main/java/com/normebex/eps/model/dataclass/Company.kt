/*
 * One company entry with two required strings, taX_ID_NUMBER and vertifY_HINT.
 */
package com.normebex.eps.model.dataclass

data class Company(
    val taX_ID_NUMBER: String,
    val vertifY_HINT: String,
)
