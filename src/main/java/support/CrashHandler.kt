package support

import app.logging.LogUtil

/** Logs an uncaught exception, then hands it on to the handler that was the default before. */
class CrashHandler : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtil.log("未預期的錯誤 (${thread.name})：${throwable.stackTraceToString()}")
        previous?.uncaughtException(thread, throwable)
    }
}
