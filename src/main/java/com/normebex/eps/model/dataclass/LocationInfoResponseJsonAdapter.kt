/*
 * Converts LocationInfoResponse to and from JSON with Moshi. Four delegate adapters are fetched
 * once from the Moshi instance when the adapter is built. fromJson reads names in any order,
 * matches each to an index in a fixed name table, and stores each value in a local variable. The
 * response is built only after the object closes, so a required property that never appeared
 * raises an error instead of taking a default. toJson writes all eleven names in one fixed order.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationInfoResponse>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 10 depend on this
     * exact order, and reordering names alone would send values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorInfo",
        "errors", "exception", "message", "messageType", "org_id", "pagingInfo",
        "result", "status", "total", "userno")

    /**
     * One adapter serves all seven Any? properties, so each holds whatever plain value Moshi's
     * object adapter yields: a map, list, string, double, boolean or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "errorInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The parameterized List<LocationInfoItem> type makes each array element go through the
     * adapter Moshi resolves for LocationInfoItem.
     */
    private val listOfLocationInfoItemAdapter:
            JsonAdapter<List<LocationInfoItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LocationInfoItem::class.java), emptySet(), "result")

    /**
     * Uses the primitive int class, so status and total must be JSON numbers, and a null from it
     * is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "status")

    /**
     * 42 is only the builder's starting capacity, and the result reads
     * GeneratedJsonAdapter(LocationInfoResponse).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LocationInfoResponse").append(')')
    }

    /**
     * Precondition: the reader must be positioned at a JSON object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): LocationInfoResponse {
        reader.beginObject()
        var errorInfo: Any? = null
        var errors: Any? = null
        var exception: Any? = null
        var message: String? = null
        var messageType: Any? = null
        var org_id: Any? = null
        var pagingInfo: Any? = null
        var result: List<LocationInfoItem>? = null
        var status: Int? = null
        var total: Int? = null
        var userno: Any? = null
        // Each pass consumes one name and its value, and a repeated name overwrites the earlier
        // value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorInfo = nullableAnyAdapter.fromJson(reader)
                1 -> errors = nullableAnyAdapter.fromJson(reader)
                2 -> exception = nullableAnyAdapter.fromJson(reader)
                // Example: "message": null throws here, while a message key that is absent is
                // caught later when the response is built.
                3 -> message = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("message", "message", reader)
                4 -> messageType = nullableAnyAdapter.fromJson(reader)
                5 -> org_id = nullableAnyAdapter.fromJson(reader)
                6 -> pagingInfo = nullableAnyAdapter.fromJson(reader)
                7 -> result = listOfLocationInfoItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result", "result", reader)
                8 -> status = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                9 -> total = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("total", "total", reader)
                10 -> userno = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next name, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object.
        reader.endObject()
        // A required variable that is still null here was never present in the JSON, so
        // missingProperty reports it, while absent Any? fields just stay null.
        return LocationInfoResponse(
            errorInfo = errorInfo,
            errors = errors,
            exception = exception,
            message = message ?: throw Util.missingProperty("message", "message", reader),
            messageType = messageType,
            org_id = org_id,
            pagingInfo = pagingInfo,
            result = result ?: throw Util.missingProperty("result", "result", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            userno = userno
        )
    }

    /**
     * Writes every property, null or not, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: LocationInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorInfo")
        nullableAnyAdapter.toJson(writer, value_.errorInfo)
        writer.name("errors")
        nullableAnyAdapter.toJson(writer, value_.errors)
        writer.name("exception")
        nullableAnyAdapter.toJson(writer, value_.exception)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("messageType")
        nullableAnyAdapter.toJson(writer, value_.messageType)
        writer.name("org_id")
        nullableAnyAdapter.toJson(writer, value_.org_id)
        writer.name("pagingInfo")
        nullableAnyAdapter.toJson(writer, value_.pagingInfo)
        writer.name("result")
        listOfLocationInfoItemAdapter.toJson(writer, value_.result)
        writer.name("status")
        // status and total pass through the int adapter, so they are written as JSON numbers.
        intAdapter.toJson(writer, value_.status)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("userno")
        nullableAnyAdapter.toJson(writer, value_.userno)
        writer.endObject()
    }
}
