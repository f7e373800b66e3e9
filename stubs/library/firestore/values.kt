// Stand-in for the client values Firestore's UserDataWriter builds (Blob, DocumentReference, GeoPoint,
// VectorValue) under the values names the merged class uses; Firestore is not served.
package values

import model.DocumentKey

class BlobValue(val bytes: ByteArray)

class DocumentRef(val key: DocumentKey, val firestore: Any)

class GeoLocation(val latitude: Double, val longitude: Double)

class VectorData(val values: DoubleArray)
