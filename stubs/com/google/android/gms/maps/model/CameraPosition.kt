// Stand-ins for Maps' CameraPosition and LatLngBounds (play-services-maps is not used): where a map's
// camera looks, and a latitude/longitude box. maps.parcel.TypedParcelCreator reads their parcels.
package com.google.android.gms.maps.model

import android.os.Parcel
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import maps.parcel.TypedParcelCreator

/**
 * No checks run here, while Maps' CameraPosition rejects a null target or a tilt outside 0 to 90
 * and folds bearing into [0, 360).
 */
data class CameraPosition(@JvmField val target: LatLng?, @JvmField val zoom: Float, @JvmField val tilt: Float, @JvmField val bearing: Float) : AbstractSafeParcelable() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, target); w(3, zoom); w(4, tilt); w(5, bearing) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(1) }
}

/**
 * No check runs here, while Maps' LatLngBounds throws IllegalArgumentException when the southwest
 * latitude is above the northeast latitude.
 */
data class LatLngBounds(@JvmField val southwest: LatLng?, @JvmField val northeast: LatLng?) : AbstractSafeParcelable() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, southwest); w(3, northeast) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(9) }
}
