// Stand-ins for play-services-location's LocationRequest, LocationAvailability and LocationResult
// (that library is not used: their constructors are not public there). Their parcels are read by
// app.parcel.ParcelCreator, in the safe-parcel layout each writeToParcel writes.
package com.google.android.gms.location

import android.location.Location
import android.os.Parcel
import android.os.WorkSource
import app.parcel.ParcelCreator
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as Safe
import com.google.android.gms.internal.location.zze
import location.ActivityWindow

data class LocationRequest(
    val priority: Int, val interval: Long, val minInterval: Long, val maxDelay: Long, val expireAt: Long, val duration: Long,
    val maxUpdates: Int, val minDistance: Float, val waitForAccurate: Boolean, val maxAge: Long, val granularity: Int,
    val throttle: Int, val bypass: Boolean, val workSource: WorkSource?, val impersonation: zze?,
) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        w(1, priority); w(2, interval); w(3, minInterval); w(5, expireAt); w(6, maxUpdates); w(7, minDistance); w(8, maxDelay)
        w(9, waitForAccurate); w(10, duration); w(11, maxAge); w(12, granularity); w(13, throttle); w(15, bypass)
        w(16, workSource); w(17, impersonation)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(7) }
}

data class LocationAvailability(val locationStatus: Int, val cellStatus: Int, val wifiStatus: Int, val elapsedTime: Long, val windows: Array<ActivityWindow?>?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, cellStatus); w(2, wifiStatus); w(3, elapsedTime); w(4, locationStatus); w(5, windows) }
    companion object { @JvmField val CREATOR = ParcelCreator(5) }
}

data class LocationResult(val locations: List<Location>) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, locations) }
    companion object {
        @JvmField val b: List<Location> = emptyList()
        @JvmField val CREATOR = ParcelCreator(8)
    }
}
