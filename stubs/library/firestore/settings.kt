// Stand-in for Firestore's DocumentSnapshot.ServerTimestampBehavior setting as the merged UserDataWriter reads it.
package settings

object ServerTimestampSettings {
    enum class ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    @JvmField var behavior: Any = ServerTimestampBehavior.NONE
}
