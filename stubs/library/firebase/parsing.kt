// Stand-in for Crashlytics' JSON object parser and a success listener interface (Firebase is not served).
package parsing

import android.util.JsonReader
import buildinfo.BuildIdMapping

interface JsonObjectReader {
    fun parse(field: JsonReader): BuildIdMapping
}

/** OnSuccessListener. */
interface ValueConsumer {
    fun onSuccess(o: Any?)
}
