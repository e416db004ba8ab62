// Stand-ins for obfuscated play-services classes that only travel in parcels here: a client's
// identity (g_2), and an account-resolve request (C_2) and response (D_2). Each has its own creator.
package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creator

data class g_2(val uid: Int, val packageName: String?) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeInt(uid); p.writeString(packageName) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { g_2(it.readInt(), it.readString()) } }
}

data class C_2(val accountName: String?, val sessionId: Int) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(accountName); p.writeInt(sessionId) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { C_2(it.readString(), it.readInt()) } }
}

data class D_2(val accountName: String?, val saveDefault: Boolean) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(accountName); p.writeInt(if (saveDefault) 1 else 0) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { D_2(it.readString(), it.readInt() != 0) } }
}
