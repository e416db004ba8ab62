// Stand-in for Maps' GoogleMapOptions (play-services-maps is not used): the options a map starts
// with, in the public fields app.parcel.ParcelCreator fills from the safe-parcel layout written here.
package com.google.android.gms.maps

import android.os.Parcel
import app.parcel.ParcelCreator
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import conversion.BoolConverter

/**
 * The Int argument is ignored, while Maps' GoogleMapOptions is built with a public no-argument
 * constructor.
 */
class GoogleMapOptions(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractSafeParcelable() {
    var zOrderOnTop: Boolean? = null
    var useViewLifecycleInFragment: Boolean? = null
    var mapType = -1
    var camera: CameraPosition? = null
    var zoomControlsEnabled: Boolean? = null
    var compassEnabled: Boolean? = null
    var scrollGesturesEnabled: Boolean? = null
    var zoomGesturesEnabled: Boolean? = null
    var tiltGesturesEnabled: Boolean? = null
    var rotateGesturesEnabled: Boolean? = null
    var liteMode: Boolean? = null
    var mapToolbarEnabled: Boolean? = null
    var ambientEnabled: Boolean? = null
    var minZoomPreference: Float? = null
    var maxZoomPreference: Float? = null
    var latLngBoundsForCameraTarget: LatLngBounds? = null
    var scrollGesturesEnabledDuringRotateOrZoom: Boolean? = null
    var backgroundColor: Int? = null
    var mapId: String? = null
    var mapColorScheme = 0

    override fun writeToParcel(p: Parcel, flags: Int) = p.safe {
        mapOf(
            2 to zOrderOnTop, 3 to useViewLifecycleInFragment, 6 to zoomControlsEnabled, 7 to compassEnabled,
            8 to scrollGesturesEnabled, 9 to zoomGesturesEnabled, 10 to tiltGesturesEnabled, 11 to rotateGesturesEnabled,
            12 to liteMode, 14 to mapToolbarEnabled, 15 to ambientEnabled, 19 to scrollGesturesEnabledDuringRotateOrZoom
        ).forEach { (id, v) -> w(id, BoolConverter.toByte(v)) }
        w(4, mapType); w(5, camera); w(16, minZoomPreference); w(17, maxZoomPreference)
        w(18, latLngBoundsForCameraTarget); w(20, backgroundColor); w(21, mapId); w(23, mapColorScheme)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(22) }
}
