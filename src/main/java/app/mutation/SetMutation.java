/*
 * Applies a full-document set to a MutableDocument, once as a pending local write and once after
 * the server confirms it. Both paths start from value.getCopy() and overlay transform results: the
 * local path computes them from the write time, and the remote path reads them from the
 * MutationResult. Each path then turns the document into a found document and assigns a new state.
 * The key check, precondition and transform helpers are inherited from Mutation.
 */
package app.mutation;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import model.DocumentKey;
import model.DocumentState;
import model.MutableDocument;
import model.ObjectValue;

import com.google.firebase.Timestamp;

/** Represents a Set mutation of a document. */
public final class SetMutation extends Mutation {
  /**
   * These are the field values the document is set to before transform results are laid over them.
   */
  public final ObjectValue value;

  public SetMutation(DocumentKey key, ObjectValue value, Precondition precondition, List fieldTransforms) {
    super(key, precondition, fieldTransforms);
    this.value = value;
  }

  @Nullable
  @Override
  public FieldMask applyToLocalView(MutableDocument maybeDoc, @Nullable FieldMask mask, Timestamp localWriteTime) {
    verifyKeyMatches(maybeDoc);
    // When the precondition fails, the document is left untouched and the incoming mask is
    // returned unchanged.
    if (!precondition.isValid(maybeDoc)) {
      return mask;
    }
    HashMap localTransformResults = localTransformResults(localWriteTime, maybeDoc);

    ObjectValue newData = new ObjectValue(value.getCopy());
    // Transform results are applied after the copied value, so a transformed field overrides the
    // same field in value.
    newData.setAll(localTransformResults);
    // The local path keeps the document's existing version; only the remote path takes the version
    // from the server result.
    maybeDoc.convertToFoundDocument(maybeDoc.version, newData);
    maybeDoc.documentType = 1;
    maybeDoc.documentState = DocumentState.HAS_LOCAL_MUTATIONS;

    return null;
  }

  @Override
  public void applyToRemoteDocument(MutableDocument maybeDoc, MutationResult mutationResult) {
    verifyKeyMatches(maybeDoc);

    ObjectValue newData = new ObjectValue(value.getCopy());
    List results = mutationResult.transformResults;
    newData.setAll(serverTransformResults(maybeDoc, results));

    // This path takes the version from the server's result, does not check the precondition, and
    // marks the mutation as committed.
    maybeDoc.convertToFoundDocument(mutationResult.version, newData);
    maybeDoc.documentType = 1;
    maybeDoc.documentState = DocumentState.HAS_COMMITTED_MUTATIONS;
  }

  /** A set mutation always returns null. */
  @Nullable
  @Override
  public FieldMask getFieldMask() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SetMutation that = (SetMutation) o;
    // Equality requires the base fields, the value and the key to match.
    return
        sameBase(that)
            && value.equals(that.value)
            && key.equals(that.key);
  }

  @Override
  public int hashCode() {
    int result = baseHashCode();
    // Combines the base hash with the value's hash using the usual multiply-by-31 step.
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "SetMutation{" + baseToString() + ", value=" + value + "}";
  }
}
