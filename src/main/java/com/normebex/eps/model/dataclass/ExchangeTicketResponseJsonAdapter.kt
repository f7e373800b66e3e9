/*
 * Reads and writes ExchangeTicketResponse as a JSON object through Moshi. The constructor builds
 * one delegate adapter for each distinct field type, and both fromJson and toJson send every field
 * through these delegates. Reading matches each key against a fixed options table whose index
 * picks the when branch, so the table and the branches must stay aligned. Writing emits all eleven
 * keys in the same order as that table.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExchangeTicketResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeTicketResponse>() {
    /**
     * selectName returns a key's position in this list, e.g. "message" is 3 and "userno" is 10, so
     * reordering it changes which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorInfo", "errors", "exception", "message", "messageType", "org_id", "pagingInfo", "result", "status", "total", "userno"
    )
    private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "errorInfo")
    /**
     * Shared by errors, exception, org_id, pagingInfo and userno, whose JSON can have any shape;
     * Moshi decodes such values into maps, lists, strings, booleans or Double numbers.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(), "errors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "messageType")
    private val nullableResultXXAdapter: JsonAdapter<ResultXX?> = moshi.adapter<ResultXX?>(ResultXX::class.java, emptySet(), "result")
    /**
     * Built for the primitive int type and shared by status and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "status")
    override fun toString(): String {
        // 44 is only a StringBuilder capacity hint; the result reads
        // GeneratedJsonAdapter(ExchangeTicketResponse).
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ExchangeTicketResponse")
            append(')')
        }
    }
    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value; every local
     * starts as null so the required fields can be checked once the loop ends.
     */
    override fun fromJson(reader: JsonReader): ExchangeTicketResponse {
        reader.beginObject() // begin object
        var errorInfo: Map<String, String>? = null
        var errors: Any? = null
        var exception: Any? = null
        // Nullable even though the property is not, so that null means the key has not been seen
        // yet; status and total below are boxed Int? for the same reason.
        var message: String? = null
        var messageType: String? = null
        var orgId: Any? = null
        var pagingInfo: Any? = null
        var result: ResultXX? = null
        var status: Int? = null
        var total: Int? = null
        var userno: Any? = null
        while (reader.hasNext()) { // has next
            // The result is the key's index in options, or -1 when the name is not listed there.
            when (reader.selectName(options)) {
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
                    // The String delegate returns null for a JSON null, so an explicit null is
                    // rejected here with its own error rather than being reported as a missing
                    // key.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader) // null value for non-nullable type String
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
                        throw Util.unexpectedNull("status", "status", reader) // null value for non-nullable type Int
                    }
                }
                9 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader) // null value for non-nullable type Int
                    }
                }
                10 -> {
                    userno = nullableAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    // Unknown keys are consumed and ignored rather than rejected, so extra fields
                    // in the reply do not fail the parse.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject() // end object
        // Runs after endObject, so the whole object has been consumed; e.g. {"status":1,"total":0}
        // fails here on message even though the other two required keys are present.
        if (message == null) throw Util.missingProperty("message", "message", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (total == null) throw Util.missingProperty("total", "total", reader)
        // Optional keys that never appeared stay null, and the JSON key org_id reaches the org_id
        // property through the local orgId.
        return ExchangeTicketResponse(errorInfo, errors, exception, message, messageType, orgId, pagingInfo, result, status, total, userno)
    }
    /**
     * A null value throws instead of writing JSON null; the nullSafe() wrapper is the way to
     * accept it.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeTicketResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject() // begin object
        writer.name("errorInfo") // writes a name
        nullableMapOfStringNullableStringAdapter.toJson(writer, value_.errorInfo)
        writer.name("errors") // writes a name
        nullableAnyAdapter.toJson(writer, value_.errors)
        writer.name("exception") // writes a name
        nullableAnyAdapter.toJson(writer, value_.exception)
        writer.name("message") // writes a name
        stringAdapter.toJson(writer, value_.message)
        writer.name("messageType") // writes a name
        nullableStringAdapter.toJson(writer, value_.messageType)
        writer.name("org_id") // writes a name
        nullableAnyAdapter.toJson(writer, value_.org_id)
        writer.name("pagingInfo") // writes a name
        nullableAnyAdapter.toJson(writer, value_.pagingInfo)
        writer.name("result") // writes a name
        nullableResultXXAdapter.toJson(writer, value_.result)
        writer.name("status") // writes a name
        intAdapter.toJson(writer, value_.status)
        writer.name("total") // writes a name
        intAdapter.toJson(writer, value_.total)
        writer.name("userno") // writes a name
        nullableAnyAdapter.toJson(writer, value_.userno)
        writer.endObject() // end object
    }
}
