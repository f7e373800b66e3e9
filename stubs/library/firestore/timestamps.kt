// Stand-in for Firestore's ServerTimestamps (a pending server timestamp is a map value with __type__,
// __local_write_time__ and __previous_value__); Firestore is not served.
package timestamps

import proto.Timestamp
import proto.Value
import proto.ValueTypeCase

object ServerTimestamps {
    @JvmStatic
    fun isServerTimestamp(value: Value?): Boolean =
        value != null && value.getValueTypeCase() == ValueTypeCase.MAP_VALUE &&
            value.getMapValue().getFieldsMap()["__type__"]?.getStringValue() == "server_timestamp"

    /** The value before the pending write, unwrapping nested pending writes; null when there was none. */
    @JvmStatic
    fun getPreviousValue(value: Value): Value? {
        val previous = value.getMapValue().getFieldsMap()["__previous_value__"]
        return if (isServerTimestamp(previous)) getPreviousValue(previous!!) else previous
    }

    @JvmStatic
    fun getLocalWriteTime(value: Value): Timestamp =
        value.getMapValue().getFieldsMap()["__local_write_time__"]!!.getTimestampValue()
}
