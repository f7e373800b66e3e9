// Stand-in for Firebase Analytics' AnalyticsConnector.AnalyticsConnectorListener under the measurement name.
package measurement

interface EventReceiver {
    fun onMessageTriggered(id: Int, extras: android.os.Bundle?)
}
