/*
 * Moshi adapter for DeleteResult. fromJson walks the object's keys once, matches each against the
 * ten names in options by index, and decodes it with one of four shared nullable adapters. Unknown
 * keys are skipped, and a field that is absent or null stays null, so a missing field never makes
 * reading fail. toJson writes all ten names in a fixed order, and whether nulls appear depends on
 * the writer's serializeNulls setting. A null DeleteResult throws unless the adapter is wrapped
 * with nullSafe.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * // JsonReader 用于讀取Json的 Stream，有著附方法來建構Json元件。
 * // JsonWriter 也可以輸出一個Json的 Stream 檔案。
 * // Every JSON element has a corresponding adapter method on JsonReader and JsonWriter.
 * // We use these methods to read and write our type’s properties.
 * ```
 */
class DeleteResultJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteResult>() {

    /**
     * A name's position here is the index selectName returns, so branches 0 to 9 below must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "exception", "message", "messageType", "org_id", "pagingInfo", "result", "status", "total", "userno", )

    /**
     * This adapter is shared by errors, exception, messageType, org_id, pagingInfo and userno; for
     * Any, Moshi yields maps, lists, strings, doubles, booleans or null, depending on the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        setOf(), "errors", )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "message", )

    private val nullableResultXAdapter: JsonAdapter<ResultX?> = moshi.adapter(
        ResultX::class.java,
        setOf(), "result", )

    /**
     * javaObjectType gives Integer so the value can be null; status and total share it, and a
     * fractional number such as 3.5 makes it throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(), "status", )

    override fun fromJson(reader: JsonReader): DeleteResult {
        // Every local starts as null, so a key missing from the JSON leaves its field null.
        var errors: Any? = null
        var exception: Any? = null
        var message: String? = null
        var messageType: Any? = null
        var org_id: Any? = null
        var pagingInfo: Any? = null
        var result: ResultX? = null
        var status: Int? = null
        var total: Int? = null
        var userno: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> errors = nullableAnyAdapter.fromJson(reader)
                1 -> exception = nullableAnyAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> messageType = nullableAnyAdapter.fromJson(reader)
                4 -> org_id = nullableAnyAdapter.fromJson(reader)
                5 -> pagingInfo = nullableAnyAdapter.fromJson(reader)
                6 -> result = nullableResultXAdapter.fromJson(reader)
                7 -> status = nullableIntAdapter.fromJson(reader)
                8 -> total = nullableIntAdapter.fromJson(reader)
                9 -> userno = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the key and skipValue consumes the value after it,
                    // including any nested object, so the reader stays aligned for the next
                    // hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike CompanyInfo, no field is checked for presence before construction.
        return DeleteResult(
            errors = errors,
            exception = exception,
            message = message,
            messageType = messageType,
            org_id = org_id,
            pagingInfo = pagingInfo,
            result = result,
            status = status,
            total = total,
            userno = userno
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in options order, whatever order they had in the input.
        writer.name("errors")
        nullableAnyAdapter.toJson(writer, value_.errors)
        writer.name("exception")
        nullableAnyAdapter.toJson(writer, value_.exception)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("messageType")
        nullableAnyAdapter.toJson(writer, value_.messageType)
        writer.name("org_id")
        nullableAnyAdapter.toJson(writer, value_.org_id)
        writer.name("pagingInfo")
        nullableAnyAdapter.toJson(writer, value_.pagingInfo)
        writer.name("result")
        nullableResultXAdapter.toJson(writer, value_.result)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("userno")
        nullableAnyAdapter.toJson(writer, value_.userno)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length: 21 for the prefix, 12 for the name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("DeleteResult")
        append(')')
    }
}
