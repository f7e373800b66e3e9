// Stand-in for Firebase Sessions' session data (FirebaseSessionsData) and its DataStore key (firebase-sessions is
// not served).
package preferences

import androidx.datastore.preferences.core.Preferences

/** The session data read from DataStore. */
class StringPreference(val sessionId: String?)

object PreferenceKeys {
    @JvmField val stringKey = Preferences.Key<String>("session_id")
}
