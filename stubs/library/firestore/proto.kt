// Stand-in for Firestore's protobuf messages (com.google.firestore.v1.Value, MapValue, ArrayValue, LatLng and
// com.google.protobuf.Timestamp with their builders) under the proto names the merged classes use; Firestore is
// not served. Getters are written as functions because Kotlin and Java callers both call them by those names.
package proto

/** The case of a Value; the order gives the ordinals the merged code switches on. */
enum class ValueTypeCase {
    VALUETYPE_NOT_SET, NULL_VALUE, BOOLEAN_VALUE, INTEGER_VALUE, DOUBLE_VALUE, TIMESTAMP_VALUE, STRING_VALUE,
    BYTES_VALUE, REFERENCE_VALUE, GEO_POINT_VALUE, ARRAY_VALUE, MAP_VALUE
}

class Value internal constructor(private val typeCase: ValueTypeCase, private val content: Any?) {
    fun getValueTypeCase(): ValueTypeCase = typeCase
    /**
     * Each getter casts the one shared content without checking the case, so in this stub
     * getReferenceValue on a string value returns that string, unlike protobuf, whose oneof
     * getters give the default unless their own case is set.
     */
    fun getBooleanValue(): Boolean = content as? Boolean ?: false
    fun getIntegerValue(): Long = content as? Long ?: 0L
    fun getDoubleValue(): Double = content as? Double ?: 0.0
    fun getTimestampValue(): Timestamp = content as? Timestamp ?: Timestamp(0L, 0)
    fun getStringValue(): String = content as? String ?: ""
    fun getBytesValue(): ByteArray = content as? ByteArray ?: ByteArray(0)
    fun getReferenceValue(): String = content as? String ?: ""
    fun getGeoPointValue(): LatLng = content as? LatLng ?: LatLng(0.0, 0.0)
    fun getArrayValue(): ArrayValue = content as? ArrayValue ?: ArrayValue(emptyList())
    fun getMapValue(): MapValue = content as? MapValue ?: MapValue(emptyMap())

    /**
     * Bytes are held as a ByteArray, so two byte values with equal contents compare unequal here
     * unless they are the same array, unlike protobuf, which compares ByteString contents.
     */
    override fun equals(other: Any?): Boolean = other is Value && other.typeCase == typeCase && other.content == content
    override fun hashCode(): Int = 31 * typeCase.hashCode() + (content?.hashCode() ?: 0)

    companion object {
        @JvmStatic fun newBuilder(): ValueBuilder = ValueBuilder()
    }
}

class ValueBuilder {
    private var typeCase = ValueTypeCase.VALUETYPE_NOT_SET
    private var content: Any? = null

    private fun set(case: ValueTypeCase, value: Any?): ValueBuilder {
        typeCase = case
        content = value
        return this
    }

    fun setStringValue(value: String): ValueBuilder = set(ValueTypeCase.STRING_VALUE, value)
    fun setTimestampValue(value: Timestamp): ValueBuilder = set(ValueTypeCase.TIMESTAMP_VALUE, value)
    fun setMapValue(value: MapBuilder): ValueBuilder = set(ValueTypeCase.MAP_VALUE, value.build())
    fun build(): Value = Value(typeCase, content)
}

class LatLng(private val latitude: Double, private val longitude: Double) {
    fun getLatitude(): Double = latitude
    fun getLongitude(): Double = longitude
}

class ArrayValue(private val values: List<Value>) {
    fun getValuesCount(): Int = values.size
    fun getValuesList(): List<Value> = values
}

class MapValue(private val fields: Map<String, Value>) {
    fun getFieldsMap(): Map<String, Value> = fields
}

object MapValues {
    @JvmStatic fun newBuilder(): MapBuilder = MapBuilder()
}

class MapBuilder {
    private val fields = LinkedHashMap<String, Value>()

    fun put(key: String, value: Value): MapBuilder {
        fields[key] = value
        return this
    }

    fun build(): MapValue = MapValue(LinkedHashMap(fields))
}

/** com.google.protobuf.Timestamp. */
class Timestamp(private val seconds: Long, private val nanos: Int) {
    fun getSeconds(): Long = seconds
    fun getNanos(): Int = nanos

    override fun equals(other: Any?): Boolean = other is Timestamp && other.seconds == seconds && other.nanos == nanos
    override fun hashCode(): Int = 31 * seconds.hashCode() + nanos

    class Builder {
        private var seconds = 0L
        private var nanos = 0

        fun setSeconds(value: Long): Builder = apply { seconds = value }
        fun setNanos(value: Int): Builder = apply { nanos = value }
        fun build(): Timestamp = Timestamp(seconds, nanos)
    }

    companion object {
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}
