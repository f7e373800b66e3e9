// Stand-in for firebase-common's ExecutorsRegistrar, its lazily created executors and components.Lazy
// (firebase-common is not served).
package com.google.firebase.concurrent

import com.google.firebase.components.Lazy
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    @JvmField val BG_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(4) }
    @JvmField val LITE_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(2) }
    @JvmField val BLOCKING_EXECUTOR = Lazy<ScheduledExecutorService> { Executors.newScheduledThreadPool(8) }
}
