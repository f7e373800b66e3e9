package app.logging

import timber.log.Timber

/** The app's debug log (the tree names it LogUtil, AppLog and Log in several packages). */
object LogUtil {
    /** The same log under the names its callers reach it by. */
    @JvmField val writer = this
    @JvmField val logger = this
    @JvmField val logWriter = this
    @JvmField val instance = this

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun write(message: String) = log(message)
}

/** Logs the string itself, as the view models' jobs call it. */
fun String.infoLog() = LogUtil.log(this)
