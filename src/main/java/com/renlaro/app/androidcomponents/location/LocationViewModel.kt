/*
 * The location LiveData is itself the LocationListener. It asks LocationManager for GPS updates
 * when it gains its first active observer and drops them when the last one goes, so the GPS runs
 * only while something watches. GpsStatusReceiver forwards location-mode broadcasts to a callback
 * that can be set.
 */
package com.renlaro.app.androidcomponents.location

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The device's GPS location while it is observed, updated after a move of [LocationSettings.minDisplacement] metres. */
@HiltViewModel
class LocationViewModel @Inject constructor(@ApplicationContext context: Context) : ViewModel() {
    class LocationSettings(var minDisplacement: Float = 0f)

    val locationSettings = LocationSettings()

    val location: LiveData<Location?> = object : LiveData<Location?>(), LocationListener {
        private val manager = context.getSystemService(LocationManager::class.java)

        /**
         * Updates come at most every 5000 ms and after the set displacement, and they are
         * delivered on the main looper, so value can be set directly. minDisplacement is read
         * here, so a change applies at the next activation.
         */
        @SuppressLint("MissingPermission")
        override fun onActive() = manager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 5000, locationSettings.minDisplacement, this, Looper.getMainLooper()
        )

        override fun onInactive() = manager.removeUpdates(this)

        override fun onLocationChanged(location: Location) {
            value = location
        }
    }
}

/** Told when the device's location mode changes. */
class GpsStatusReceiver : BroadcastReceiver() {
    var onGpsStatusChanged: (() -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, or no callback set, do nothing.
        if (intent.action == LocationManager.MODE_CHANGED_ACTION) onGpsStatusChanged?.invoke()
    }
}
