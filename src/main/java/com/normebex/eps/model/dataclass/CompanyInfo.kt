/*
 * Wraps the Company list found under the JSON key result.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyInfo(
    val result: List<Company>
)
