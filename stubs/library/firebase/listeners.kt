// Stand-in for Firebase listener types named in package listeners (Firebase is not served).
package listeners

import common.TaskResult

interface ResultListener {
    fun onResult(b: TaskResult)
}
