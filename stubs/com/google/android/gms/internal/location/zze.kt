// Stand-ins for play-services-location's internal parcelables (that library is not used): the client
// a request is made for (zze) and a geofence (zzek). Each has its own creator.
package com.google.android.gms.internal.location

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creator

data class zze(val uid: Int, val packageName: String?) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeInt(uid); p.writeString(packageName) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { zze(it.readInt(), it.readString()) } }
}

data class zzek(val requestId: String?, val latitude: Double, val longitude: Double, val radius: Float) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(requestId); p.writeDouble(latitude); p.writeDouble(longitude); p.writeFloat(radius) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { zzek(it.readString(), it.readDouble(), it.readDouble(), it.readFloat()) } }
}
