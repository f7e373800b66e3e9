/*
 * Carries one response record made only of nullable fields.
 */
package com.normebex.eps.model.dataclass

/**
 * Since every field may be null, any caller reading a value must handle the null case.
 */
data class Result(
    val company_name: String?,
    val company_tax_id_number: String?,
    val customToken: String?,
    val inactive: Int?,
    val is_verify: Boolean?,
    val email: String?,
    val phone_number: String?,
    val result_message: String?,
    val user_name: String?,
    val user_no: String?,
    val birthday: String?,
    val old_phone_number: String?,
    val old_userNo: String?,
    val phone_number_change: Boolean?,
    val user_name_change: Boolean?,
    val transferResultMsg: String?,
    val transferResultStatus: Boolean?
)
