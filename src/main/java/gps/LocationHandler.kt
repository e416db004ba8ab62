/*
 * Drives two system requests from one activity: a runtime permission dialog for fine and coarse
 * location, and the location settings screen, with results coming back through the constructor's
 * callbacks.
 */
package gps

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for what the location needs: the location permissions, and GPS turned on in the system
 * settings. A GPS still off on return asks for the rationale; granted permissions and GPS turned on
 * are reported (a refusal is not asked again).
 */
class LocationHandler(
    private val activity: ComponentActivity,
    private val onAskGpsRationale: () -> Unit,
    private val onLocationPermissionStatus: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") onLocationStatus: (Boolean) -> Unit,
    private val onGpsStatus: (Boolean) -> Unit,
) {
    /**
     * Registered while the handler is built, because registerForActivityResult must run before the
     * activity is started; only a non-empty, all-granted result calls back, and it calls with
     * true.
     */
    private val permissions = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.isNotEmpty() && result.values.all { it }) onLocationPermissionStatus(true)
    }

    private val gpsSettings = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The settings screen's result code is ignored; the GPS provider is checked again on
        // return.
        if (isGpsEnabled()) onGpsStatus(true) else onAskGpsRationale()
    }

    fun isGpsEnabled() = activity.getSystemService(LocationManager::class.java).isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun requestGpsEnable() = gpsSettings.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    fun requestLocationPermissions() =
        permissions.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
}
