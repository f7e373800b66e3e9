/*
 * Implements a field transform for a server-set timestamp. Locally it builds a map value holding a
 * type tag, the local write time and the field's earlier value. When merging, it takes the
 * server's result as is. It has no initial value of its own, since computeInitialValue returns
 * null.
 */
package app.mutation;

import androidx.annotation.Nullable;

import proto.MapBuilder;
import proto.MapValues;
import proto.Value;
import proto.ValueBuilder;

import com.google.firebase.Timestamp;

import timestamps.ServerTimestamps;

/** Transforms a value into a server-generated timestamp. */
public final class ServerTimestampTransform implements FieldTransform {
  /**
   * This is the single shared instance, and the class holds no state.
   */
  public static final ServerTimestampTransform INSTANCE = new ServerTimestampTransform();

  @Override
  public Value computeLocalValue(@Nullable Value previousValue, Timestamp localWriteTime) {
    ValueBuilder typeBuilder = Value.newBuilder();
    typeBuilder.setStringValue("server_timestamp");
    Value typeValue = (Value) typeBuilder.build();
    ValueBuilder timeBuilder = Value.newBuilder();
    proto.Timestamp.Builder timestampBuilder = proto.Timestamp.newBuilder();
    // Seconds and nanoseconds are copied separately into the proto timestamp; for example, a write
    // time of 12.5 seconds becomes seconds 12 and nanos 500000000.
    long seconds = localWriteTime.getSeconds();
    timestampBuilder.setSeconds(seconds);
    int nanoseconds = localWriteTime.getNanoseconds();
    timestampBuilder.setNanos(nanoseconds);
    timeBuilder.setTimestampValue(timestampBuilder.build());
    Value localWriteTimeValue = (Value) timeBuilder.build();
    MapBuilder mapBuilder = MapValues.newBuilder();
    mapBuilder.put("__type__", typeValue);
    mapBuilder.put("__local_write_time__", localWriteTimeValue);
    // If previousValue is already such a marker, it is replaced by what
    // ServerTimestamps.getPreviousValue returns for it, instead of being stored directly as the
    // previous value.
    if (ServerTimestamps.isServerTimestamp(previousValue)) {
      previousValue = ServerTimestamps.getPreviousValue(previousValue);
    }
    // A null previous value leaves the __previous_value__ key out of the map entirely.
    if (previousValue != null) {
      mapBuilder.put("__previous_value__", previousValue);
    }
    ValueBuilder resultBuilder = Value.newBuilder();
    resultBuilder.setMapValue(mapBuilder);
    return (Value) resultBuilder.build();
  }

  @Override
  public Value computeInitialValue(@Nullable Value previousValue) {
    // Returns null whatever previousValue is.
    return null;
  }

  @Override
  public Value mergeValues(Value previousValue, @Nullable Value transformResult) {
    // The server's transformResult is returned unchanged and previousValue is ignored.
    return transformResult;
  }

}
