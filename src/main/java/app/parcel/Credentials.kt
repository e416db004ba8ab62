/*
 * Parcelable holders of key, handle and channel values.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

/** A key registered for signing: its handle, the API it was made for and the session. */
data class Credentials(val handle: CredentialHandle?, val apiInfo: String?, val sessionId: String?) : AbstractSafeParcelable() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, handle); w(3, apiInfo); w(4, sessionId) }
    companion object { @JvmField val CREATOR = ParcelCreator(0) }
}

/** The handle of a registered key and the protocol version it follows. */
data class CredentialHandle(val keyHandle: String?, val protocolVersion: String?) : Parcelable {
    /**
     * Written keyHandle first, then protocolVersion, the order CREATOR reads them; swapping either
     * side mixes up the two strings.
     */
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(keyHandle); p.writeString(protocolVersion) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { CredentialHandle(it.readString(), it.readString()) } }
}

/** The channel a sign request is bound to: its kind and value. */
data class RequestChannel(val type: Int, val value: String?) : Parcelable {
    /**
     * The int type goes before the string value, matching the order CREATOR reads them.
     */
    override fun writeToParcel(p: Parcel, f: Int) { p.writeInt(type); p.writeString(value) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = creator { RequestChannel(it.readInt(), it.readString()) } }
}
