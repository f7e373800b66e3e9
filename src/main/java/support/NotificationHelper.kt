package support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channel the app's pushes are posted to (API 26+). */
object NotificationHelper {
    const val CHANNEL_ID = "eps_push"
    private var channelName = ""
    private var importance = NotificationManager.IMPORTANCE_DEFAULT

    /** Sets what the channel is built from. */
    fun prepare() {
        channelName = "推播通知"
        importance = NotificationManager.IMPORTANCE_HIGH
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(): NotificationChannel = NotificationChannel(CHANNEL_ID, channelName, importance)

    @RequiresApi(Build.VERSION_CODES.O)
    fun configureChannel(channel: NotificationChannel) {
        channel.description = "優惠與票券的推播訊息"
        channel.enableLights(true)
        channel.enableVibration(true)
    }
}
