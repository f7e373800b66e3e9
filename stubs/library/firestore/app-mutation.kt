// Stand-in for Firestore's model.mutation base types (Mutation, Precondition, FieldMask, MutationResult) that the
// app/mutation classes extend and use; Firestore is not served. A field transform is a (field, FieldTransform)
// pair.
package app.mutation

import com.google.firebase.Timestamp
import model.DocumentKey
import model.MutableDocument
import proto.Value

/** The fields a mutation touched. */
class FieldMask(val fields: Set<String>)

/** A condition on the document's existence that a mutation requires; null = none. */
class Precondition(private val exists: Boolean?) {
    fun isValid(document: MutableDocument): Boolean = exists == null || exists == (document.documentType == 1)
}

/** The server's answer to one mutation: the commit version and the results of its field transforms. */
class MutationResult(@JvmField val version: Any?, @JvmField val transformResults: List<Value?>)

abstract class Mutation @JvmOverloads constructor(
    @JvmField val key: DocumentKey,
    @JvmField val precondition: Precondition,
    @JvmField val fieldTransforms: List<Any?> = emptyList()
) {
    abstract fun applyToLocalView(maybeDoc: MutableDocument, mask: FieldMask?, localWriteTime: Timestamp): FieldMask?
    abstract fun applyToRemoteDocument(maybeDoc: MutableDocument, mutationResult: MutationResult)
    abstract fun getFieldMask(): FieldMask?

    fun verifyKeyMatches(document: MutableDocument) {
        if (document.key != key) throw IllegalStateException("Can only apply a mutation to a document with the same key")
    }

    private fun transforms(): List<Pair<String, FieldTransform>> = fieldTransforms.map {
        @Suppress("UNCHECKED_CAST")
        it as Pair<String, FieldTransform>
    }

    fun localTransformResults(localWriteTime: Timestamp, document: MutableDocument): HashMap<String, Value?> {
        val results = HashMap<String, Value?>()
        for ((field, transform) in transforms()) {
            results[field] = transform.computeLocalValue(document.data.get(field), localWriteTime)
        }
        return results
    }

    fun serverTransformResults(document: MutableDocument, serverResults: List<Value?>): Map<String, Value?> {
        val results = HashMap<String, Value?>()
        transforms().forEachIndexed { i, (field, transform) ->
            results[field] = transform.mergeValues(document.data.get(field)!!, serverResults[i])
        }
        return results
    }

    fun sameBase(other: Mutation): Boolean =
        key == other.key && precondition == other.precondition && fieldTransforms == other.fieldTransforms

    fun baseHashCode(): Int = 31 * key.hashCode() + precondition.hashCode()

    fun baseToString(): String = "key=$key, precondition=$precondition"
}
