/*
 * Exposes two MainActivity actions as no-argument functions, chosen by kind: persisting the remote
 * version as the one to ignore, or hiding mIconLeft.
 */
package app.handlers

import android.view.View
import app.logging.LogUtil
import com.normebex.eps.presentation.ui.MainActivity

class VersionSaveAction(
    val activity: MainActivity,
    val kind: Int
) : () -> Any? {
    /**
     * kind 0 saves the remote versionNumber as the ignored version; any other kind hides
     * the update cover.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                LogUtil.log("ver測試 enter saveIgnoreVer in activity and ignore:${activity.ignoredVersion}")
                // Requires remoteConfig to hold a Long under versionNumber, or the cast throws.
                // toInt keeps the low 32 bits, so 3000000000 would become -1294967296.
                val version = activity.remoteConfig?.get("versionNumber") as Long
                val viewModel = activity.viewModel
                val ignoredVersion = version.toInt()
                val repository = viewModel.verRepo
                try {
                    // apply() updates the preferences in memory at once. An exception is only
                    // logged, and loadAppVersion still runs.
                    repository.sharedPref.versionPrefs.edit().putInt("version", ignoredVersion).apply()
                } catch (e: Exception) {
                    LogUtil.log("ver測試 save error cause:${e.message}")
                }
                viewModel.loadAppVersion()
                return Unit
            }
            else -> {
                val z = activity.binding
                z.mIconLeft.visibility = View.GONE
                return Unit
            }
        }
    }
}
