// Stand-in for Firestore's core.DocumentViewChange (and a service bundle the merged class names in package core;
// unidentified Dagger-style holder); Firestore is not served.
package core

import model.MutableDocument

enum class ChangeType { REMOVED, ADDED, MODIFIED, METADATA }

class DocumentChange(val type: ChangeType, val document: MutableDocument)

/** Two services a factory combines. */
class ServiceBundle(val primary: Any?, val secondary: Any?)
