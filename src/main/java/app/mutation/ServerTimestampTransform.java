package app.mutation;

import androidx.annotation.Nullable;

import com.google.protobuf.B_2;
import com.google.protobuf.z0_2;

import proto.MapBuilder;
import proto.MapValues;
import proto.Value;
import proto.ValueBuilder;

import common.PhoneCallbacks;

import util.ActivityUtils;

/** Transforms a value into a server-generated timestamp. */
public final class ServerTimestampTransform implements FieldTransform {
  /**
   * Holds no state, so this one shared instance serves every field that uses this transform.
   */
  public static final ServerTimestampTransform INSTANCE = new ServerTimestampTransform();

  @Override
  public Value computeLocalValue(@Nullable Value previousValue, PhoneCallbacks localWriteTime) {
    // The local result is a map holding a type marker, the local write time as a timestamp, and
    // the prior value when there is one.
    ValueBuilder typeBuilder = Value.newBuilder();
    typeBuilder.setStringValue("server_timestamp");
    Value typeValue = (Value) typeBuilder.c();
    B_2 timeBuilder = Value.newBuilder();
    B_2 timestampBuilder = z0_2.A();
    long seconds = localWriteTime.seconds;
    timestampBuilder.f();
    z0_2.v((z0_2) timestampBuilder.b, seconds);
    int nanoseconds = localWriteTime.nanoseconds;
    timestampBuilder.f();
    z0_2.w((z0_2) timestampBuilder.b, nanoseconds);
    timeBuilder.f();
    Value.setTimestampValue((Value) timeBuilder.b, (z0_2) timestampBuilder.c());
    Value localWriteTimeValue = (Value) timeBuilder.c();
    MapBuilder mapBuilder = MapValues.newBuilder();
    mapBuilder.put("__type__", typeValue);
    mapBuilder.put("__local_write_time__", localWriteTimeValue);
    // A previous value that is itself a pending server timestamp is unwrapped first, so these maps
    // never nest and repeated writes keep the last concrete value.
    if (ActivityUtils.isServerTimestamp(previousValue)) {
      previousValue = ActivityUtils.getPreviousValue(previousValue);
    }
    // With no previous value the key is left out, not stored as null.
    if (previousValue != null) {
      mapBuilder.put("__previous_value__", previousValue);
    }
    ValueBuilder resultBuilder = Value.newBuilder();
    resultBuilder.setMapValue(mapBuilder);
    return (Value) resultBuilder.c();
  }

  @Override
  public Value computeInitialValue(@Nullable Value previousValue) {
    // This transform has no initial value to offer.
    return null;
  }

  @Override
  public Value mergeValues(Value previousValue, @Nullable Value transformResult) {
    // The server's result replaces the previous value outright.
    return transformResult;
  }

}
