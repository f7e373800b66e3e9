package app.json

import com.google.gson.Gson

/**
 * The repositories' JSON helper (Gson): callable results into WhiteListResponse, the ticket
 * exchange request body and its error body.
 */
class JsonConverter(private val kind: Int) {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
}
