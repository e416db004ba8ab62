/*
 * Connection status as a Parcelable; CREATOR reads code then message, the same order in which
 * writeToParcel writes them.
 */
package status

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creator

/** How a connection attempt ended: its code and message. */
data class StatusInfo(val code: Int, val message: String?) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeInt(code); p.writeString(message) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { StatusInfo(it.readInt(), it.readString()) } }
}
