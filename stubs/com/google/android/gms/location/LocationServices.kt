// Stand-in for com.google.android.gms:play-services-location (LocationServices, FusedLocationProviderClient):
// the current location comes from Android's LocationManager (set by a run, e.g. through Robolectric's
// ShadowLocationManager): the newest last-known fix, else one fresh fix from the GPS provider.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

interface FusedLocationProviderClient {
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location>
}

object LocationServices {
    @JvmStatic fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = object : FusedLocationProviderClient {
        // The priority is ignored and any last-known fix is returned however old, whereas Play
        // services' getCurrentLocation honours the priority and reuses only a recent fix.
        override fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location> {
            if (cancellationToken?.isCancellationRequested == true) return Tasks.forCanceled()
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { return Tasks.forResult(it) }
            val source = TaskCompletionSource<Location>()
            if (Build.VERSION.SDK_INT >= 30 && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lm.getCurrentLocation(LocationManager.GPS_PROVIDER, null, context.mainExecutor) { source.trySetResult(it) }
            } else {
                @Suppress("UNCHECKED_CAST") source.setResult(null as Location?)
            }
            return source.task
        }
    }
}
