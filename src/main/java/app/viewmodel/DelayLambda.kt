/*
 * A private helper that suspends the calling coroutine for a fixed 1000 ms.
 */
package app.viewmodel

import kotlinx.coroutines.delay

private suspend fun delayLambda(value: Int) {
    delay(1000L)
}
