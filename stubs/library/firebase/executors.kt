// Stand-in for firebase-common's UiExecutor (firebase-common is not served).
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs commands on the main thread. */
enum class MainThreadExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post(command)
    }
}
