package app.mutation;

import androidx.annotation.Nullable;

import model.DocumentKey;
import model.MutableDocument;

import com.google.firebase.Timestamp;

/** A mutation that verifies the document at the given key against the provided precondition.
 *
 * The {@code verify} operation is only used in Transactions.
 */
public final class VerifyMutation extends Mutation {

  /**
   * Carries only a key and precondition, with no field transforms.
   */
  public VerifyMutation(DocumentKey key, Precondition precondition) {
    super(key, precondition);
  }

  @Nullable
  @Override
  public FieldMask applyToLocalView(MutableDocument maybeDoc, @Nullable FieldMask mask, Timestamp localWriteTime) {
    // Applying this to a local view is unsupported; every call ends in an exception.
    com.google.firebase.firestore.util.Assert.fail(
        "VerifyMutation should only be used in Transactions.");
    throw null;
  }

  @Override
  public void applyToRemoteDocument(MutableDocument maybeDoc, MutationResult mutationResult) {
    // Applying this to a remote document is equally unsupported and always ends in an exception.
    com.google.firebase.firestore.util.Assert.fail(
        "VerifyMutation should only be used in Transactions.");
    throw null;
  }

  /** A verify mutation always returns null for the field mask. */
  @Nullable
  @Override
  public FieldMask getFieldMask() {
    return null;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VerifyMutation that = (VerifyMutation) o;
    // There are no fields beyond the base, so equality and hashing depend on the base state alone.
    return sameBase(that);
  }

  @Override
  public int hashCode() {
    return baseHashCode();
  }

  @Override
  public String toString() {
    return "VerifyMutation{" + baseToString() + "}";
  }

}
