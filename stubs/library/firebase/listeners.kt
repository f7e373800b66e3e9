// Stand-in for Firebase listener types named in package listeners: a task-result listener and the analytics
// connector's event forwarder (Firebase is not served).
package listeners

import common.TaskResult

interface ResultListener {
    fun onResult(b: TaskResult)
}

/** The analytics connector's OnEventListener, which forwards events to its owner (kind is the merged class's
 *  selector). */
class EventForwarder(val owner: Any, val kind: Int) :
    com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener {
    override fun onEvent(origin: String?, name: String?, params: android.os.Bundle?, timestampInMillis: Long) {}
}
