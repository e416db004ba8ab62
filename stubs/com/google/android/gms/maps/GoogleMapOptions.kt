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

class GoogleMapOptions(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractSafeParcelable() {
    var a: Boolean? = null // z-order on top
    var b: Boolean? = null // use the view's lifecycle in a fragment
    var c = -1 // map type
    var d: CameraPosition? = null
    var e: Boolean? = null // zoom controls
    var f: Boolean? = null // compass
    var M: Boolean? = null // scroll gestures
    var N: Boolean? = null // zoom gestures
    var O: Boolean? = null // tilt gestures
    var P: Boolean? = null // rotate gestures
    var Q: Boolean? = null // lite mode
    var R: Boolean? = null // map toolbar
    var S: Boolean? = null // ambient
    var T: Float? = null // min zoom
    var U: Float? = null // max zoom
    var V: LatLngBounds? = null // bounds for the camera target
    var W: Boolean? = null // scroll gestures during rotate or zoom
    var X: Int? = null // background colour
    var Y: String? = null // map id
    var Z = 0 // colour scheme

    override fun writeToParcel(p: Parcel, flags: Int) = p.safe {
        mapOf(2 to a, 3 to b, 6 to e, 7 to f, 8 to M, 9 to N, 10 to O, 11 to P, 12 to Q, 14 to R, 15 to S, 19 to W)
            .forEach { (id, v) -> w(id, BoolConverter.toByte(v)) }
        w(4, c); w(5, d); w(16, T); w(17, U); w(18, V); w(20, X); w(21, Y); w(23, Z)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(22) }
}
