// Stand-in for play-services-measurement-api's AppMeasurementSdk listener registration (not on the class path).
package com.google.android.gms.measurement.api

class AppMeasurementSdk {
    fun interface OnEventListener {
        fun onEvent(origin: String?, name: String?, params: android.os.Bundle?, timestampInMillis: Long)
    }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<OnEventListener>()

    fun registerOnMeasurementEventListener(listener: OnEventListener) {
        listeners.add(listener)
    }
}
