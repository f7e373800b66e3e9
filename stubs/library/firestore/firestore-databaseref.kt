// Stand-in for FirebaseFirestore's package-private database id (getDatabaseId()) as Firestore's UserDataWriter
// reads it: the stand-in Firestore serves the default database of the app's project.
package model

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore

val FirebaseFirestore.databaseRef: DatabaseRef
    get() = DatabaseRef(FirebaseApp.getInstance().options.projectId, "(default)")
