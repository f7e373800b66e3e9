package com.normebex.eps.model.dataclass

import Q4.F_2
import Q4.K_2
import Q4.k_2
import Q4.n_2
import Q4.p_2
import Q4.v_2

import R4.f_2

/**
 * Reads and writes ExchangeTicketResponse by field name; message, status and total are required,
 * the rest are optional.
 */
class ExchangeTicketResponseJsonAdapter(moshi: F_2) :
    k_2<ExchangeTicketResponse>() {
    /**
     * Names are matched by index, so their order must stay in step with the when branches 0 to 10.
     */
    private val options: n_2 = n_2.a(
        "errorInfo", "errors", "exception", "message", "messageType", "org_id", "pagingInfo", "result", "status", "total", "userno"
    )
    private val nullableMapOfStringNullableStringAdapter: k_2<Map<String, String>?> =
        moshi.a<Map<String, String>?>(K_2.f(Map::class.java,
            String::class.java, String::class.java), emptySet(), "errorInfo")
    /**
     * Shared by errors, exception, org_id, pagingInfo and userno, all typed Any?.
     */
    private val nullableAnyAdapter: k_2<Any?> = moshi.a<Any?>(Any::class.java, emptySet(), "errors")
    private val stringAdapter: k_2<String> = moshi.a<String>(String::class.java, emptySet(), "message")
    private val nullableStringAdapter: k_2<String?> = moshi.a<String?>(String::class.java, emptySet(), "messageType")
    private val nullableResultXXAdapter: k_2<ResultXX?> = moshi.a<ResultXX?>(ResultXX::class.java, emptySet(), "result")
    /**
     * Serves both status and total.
     */
    private val intAdapter: k_2<Int> = moshi.a<Int>(Int::class.javaPrimitiveType!!, emptySet(), "status")
    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ExchangeTicketResponse")
            append(')')
        }
    }
    override fun fromJson(reader: p_2): ExchangeTicketResponse {
        reader.e() // begin object
        var errorInfo: Map<String, String>? = null
        var errors: Any? = null
        var exception: Any? = null
        // Kept nullable even for required fields, so a key never seen stays null until it is
        // checked after the loop.
        var message: String? = null
        var messageType: String? = null
        var orgId: Any? = null
        var pagingInfo: Any? = null
        var result: ResultXX? = null
        var status: Int? = null
        var total: Int? = null
        var userno: Any? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.z()) { // has next
            when (reader.J(options)) {
                0 -> {
                    errorInfo = nullableMapOfStringNullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    errors = nullableAnyAdapter.fromJson(reader)
                }
                2 -> {
                    exception = nullableAnyAdapter.fromJson(reader)
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    // Catches an explicit JSON null; a key missing entirely is caught after end
                    // object.
                    if (message == null) {
                        throw f_2.l("message", "message", reader) // null value for non-nullable type String
                    }
                }
                4 -> {
                    messageType = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    orgId = nullableAnyAdapter.fromJson(reader)
                }
                6 -> {
                    pagingInfo = nullableAnyAdapter.fromJson(reader)
                }
                7 -> {
                    result = nullableResultXXAdapter.fromJson(reader)
                }
                8 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw f_2.l("status", "status", reader) // null value for non-nullable type Int
                    }
                }
                9 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw f_2.l("total", "total", reader) // null value for non-nullable type Int
                    }
                }
                10 -> {
                    userno = nullableAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // unknown name: skip it and its value
                    reader.L()
                    reader.M()
                }
                else -> {}
            }
        }
        reader.n() // end object
        // Required keys absent from the input fail here; e.g. {"status":0,"total":0} throws for
        // message.
        if (message == null) throw f_2.g("message", "message", reader)
        if (status == null) throw f_2.g("status", "status", reader)
        if (total == null) throw f_2.g("total", "total", reader)
        return ExchangeTicketResponse(errorInfo, errors, exception, message, messageType, orgId, pagingInfo, result, status, total, userno)
    }
    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: v_2, value_: ExchangeTicketResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each of the eleven names is always emitted, in the same order as options.
        writer.e() // begin object
        writer.A("errorInfo") // writes a name
        nullableMapOfStringNullableStringAdapter.toJson(writer, value_.errorInfo)
        writer.A("errors") // writes a name
        nullableAnyAdapter.toJson(writer, value_.errors)
        writer.A("exception") // writes a name
        nullableAnyAdapter.toJson(writer, value_.exception)
        writer.A("message") // writes a name
        stringAdapter.toJson(writer, value_.message)
        writer.A("messageType") // writes a name
        nullableStringAdapter.toJson(writer, value_.messageType)
        // The wire name stays org_id, though the local read above is orgId.
        writer.A("org_id") // writes a name
        nullableAnyAdapter.toJson(writer, value_.org_id)
        writer.A("pagingInfo") // writes a name
        nullableAnyAdapter.toJson(writer, value_.pagingInfo)
        writer.A("result") // writes a name
        nullableResultXXAdapter.toJson(writer, value_.result)
        writer.A("status") // writes a name
        intAdapter.toJson(writer, value_.status)
        writer.A("total") // writes a name
        intAdapter.toJson(writer, value_.total)
        writer.A("userno") // writes a name
        nullableAnyAdapter.toJson(writer, value_.userno)
        writer.s() // end object
    }
}
