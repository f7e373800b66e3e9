package app.callback

import app.result.SuccessResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Success target of SuccessListener mode 1: tells the producer that one write succeeded.
 */
class SuccessCallback(private val scope: ProducerScope<Any>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        scope.trySend(SuccessResult(true))
    }
}
