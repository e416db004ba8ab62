/*
 * Parcels a pending intent and a flag by position: the intent, which may be null, then 1 or 0, so
 * a reader must take them in that order.
 */
package intents

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** A pending intent with a flag, in a plain parcel: the intent, then the flag as an int. */
data class IntentFlag(val intent: PendingIntent?, val flag: Boolean) : Parcelable {
    override fun writeToParcel(p: Parcel, f: Int) { p.writeParcelable(intent, f); p.writeInt(if (flag) 1 else 0) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = ParcelCreator(2) }
}

/** Its class loader is the one ParcelCreator reads an IntentFlag's PendingIntent with. */
class IntentHolder
