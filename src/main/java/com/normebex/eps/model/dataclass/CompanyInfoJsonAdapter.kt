/*
 * Moshi adapter for CompanyInfo: fromJson reads one object, decodes its result key as a
 * List<Company> through an adapter built from the given Moshi, and skips every other key. Reading
 * throws if result is missing or null, so a CompanyInfo never holds a null list. toJson writes an
 * object with only result, and throws on a null CompanyInfo unless the adapter is wrapped with
 * nullSafe.
 */
package com.normebex.eps.model.dataclass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * // JsonReader 用于讀取Json的 Stream，有著附方法來建構Json元件。
 * // JsonWriter 也可以輸出一個Json的 Stream 檔案。
 * // Every JSON element has a corresponding adapter method on JsonReader and JsonWriter.
 * // We use these methods to read and write our type’s properties.
 * ```
 */
class CompanyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyInfo>() {

    /**
     * selectName returns 0 for result and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * The parameterized type lets Moshi resolve the element type Company; it is built once per
     * adapter.
     */
    private val listOfCompanyAdapter: JsonAdapter<List<Company>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Company::class.java,
        ), setOf(), "result", )

    override fun fromJson(reader: JsonReader): CompanyInfo {
        var result: List<Company>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once instead of leaving result unset.
                0 -> result = listOfCompanyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, result is still null and missingProperty throws.
        return CompanyInfo(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfCompanyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length: 21 for the prefix, 11 for the name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("CompanyInfo")
        append(')')
    }
}
