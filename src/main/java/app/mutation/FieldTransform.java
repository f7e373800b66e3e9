package app.mutation;

import androidx.annotation.Nullable;

import proto.Value;

import com.google.firebase.Timestamp;

/** Represents a transform applied to a field within a mutation. */
public interface FieldTransform {

  /**
   * May return null, as ServerTimestampTransform always does.
   */
  @Nullable
  Value computeInitialValue(@Nullable Value previousValue);

  /**
   * Computes the local transform result against the provided `previousValue`.
   */
  Value computeLocalValue(@Nullable Value previousValue, Timestamp localWriteTime);

  /**
   * Computes the final transform result.
   */
  Value mergeValues(Value previousValue, @Nullable Value transformResult);

}
