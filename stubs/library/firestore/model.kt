// Stand-in for Firestore's model package (DocumentKey, DatabaseId, ResourcePath, Values.typeOrder,
// MutableDocument, ObjectValue) under the model names the merged classes use; Firestore is not served.
package model

import proto.Value
import proto.ValueTypeCase
import timestamps.ServerTimestamps

/** A document's path below the database, e.g. "rooms/r1". */
class DocumentKey private constructor(@JvmField val path: String) : Comparable<DocumentKey> {
    override fun compareTo(other: DocumentKey): Int = path.compareTo(other.path)
    override fun equals(other: Any?): Boolean = other is DocumentKey && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path

    companion object {
        /** Parses "projects/p/databases/d/documents/rooms/r1". */
        @JvmStatic
        fun fromName(name: String): DocumentKey =
            DocumentKey(ResourceNames.parse(name).segments.drop(5).joinToString("/"))

        @JvmStatic
        fun fromPath(path: String): DocumentKey = DocumentKey(path)
    }
}

data class DatabaseRef(val projectId: String, val databaseId: String)

object ResourceNames {
    class ResourcePath(val segments: List<String>) {
        fun segment(index: Int): String = segments[index]
        override fun toString(): String = segments.joinToString("/")
    }

    @JvmStatic
    fun parse(name: String): ResourcePath = ResourcePath(name.split('/').filter { it.isNotEmpty() })
}

object ValueTypes {
    /** Values.typeOrder: null 0, boolean 1, number 2, timestamp 3, server timestamp 4, string 5, bytes 6,
     *  reference 7, geo point 8, array 9, vector 10, map 11. */
    @JvmStatic
    fun typeOrder(value: Value): Int = when (value.getValueTypeCase()) {
        ValueTypeCase.NULL_VALUE -> 0
        ValueTypeCase.BOOLEAN_VALUE -> 1
        ValueTypeCase.INTEGER_VALUE, ValueTypeCase.DOUBLE_VALUE -> 2
        ValueTypeCase.TIMESTAMP_VALUE -> 3
        ValueTypeCase.STRING_VALUE -> 5
        ValueTypeCase.BYTES_VALUE -> 6
        ValueTypeCase.REFERENCE_VALUE -> 7
        ValueTypeCase.GEO_POINT_VALUE -> 8
        ValueTypeCase.ARRAY_VALUE -> 9
        ValueTypeCase.MAP_VALUE -> when {
            ServerTimestamps.isServerTimestamp(value) -> 4
            value.getMapValue().getFieldsMap()["__type__"]?.getStringValue() == "__vector__" -> 10
            else -> 11
        }
        ValueTypeCase.VALUETYPE_NOT_SET -> throw IllegalArgumentException("Invalid value type: " + value.getValueTypeCase())
    }
}

enum class DocumentState { SYNCED, HAS_LOCAL_MUTATIONS, HAS_COMMITTED_MUTATIONS }

/** A document's fields, copied on read. */
class ObjectValue(fields: Map<String, Value?>?) {
    private val fields = HashMap<String, Value?>(fields ?: emptyMap())

    fun getCopy(): Map<String, Value?> = HashMap(fields)
    fun get(field: String): Value? = fields[field]
    fun setAll(values: Map<String, Value?>) {
        fields.putAll(values)
    }

    override fun equals(other: Any?): Boolean = other is ObjectValue && other.fields == fields
    override fun hashCode(): Int = fields.hashCode()
    override fun toString(): String = fields.toString()
}

/** A document that mutations change in place; documentType 1 = found (Firestore's FOUND_DOCUMENT; 2 is NO_DOCUMENT);
 *  documentState says whether local or committed mutations are pending. */
class MutableDocument(@JvmField val key: DocumentKey) {
    @JvmField var documentState = DocumentState.SYNCED
    @JvmField var documentType = 0
    @JvmField var version: Any? = null
    @JvmField var data = ObjectValue(null)

    fun convertToFoundDocument(version: Any?, value: ObjectValue): MutableDocument {
        this.version = version
        this.data = value
        return this
    }
}
