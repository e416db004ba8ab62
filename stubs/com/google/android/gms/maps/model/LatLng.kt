// Stand-in for Google Maps' LatLng (play-services-maps is not used: its other classes clash with
// the app's maps stand-ins). A latitude/longitude pair; maps.parcel.TypedParcelCreator reads its parcel.
package com.google.android.gms.maps.model

import android.os.Parcel
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import maps.parcel.TypedParcelCreator

/**
 * Values are kept as given, while Maps' LatLng clamps latitude to ±90 and wraps longitude into
 * [-180, 180).
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : AbstractSafeParcelable() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, latitude); w(3, longitude) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(10) }
}
