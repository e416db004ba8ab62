// Stand-in for play-services-fido's SignRequestParams (its constructor is not public there): a U2F
// sign request, read by app.parcel.ParcelCreator in the safe-parcel layout writeToParcel writes.
package com.google.android.gms.fido.u2f.api.common

import android.net.Uri
import android.os.Parcel
import app.parcel.Credentials
import app.parcel.ParcelCreator
import app.parcel.RequestChannel
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

data class SignRequestParams(
    val requestId: Int?, val timeoutSeconds: Double?, val appId: Uri?, val challenge: ByteArray?,
    val registeredKeys: List<Credentials>?, val channel: RequestChannel?, val displayHint: String?,
) : AbstractSafeParcelable() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        w(2, requestId); w(3, timeoutSeconds); w(4, appId); w(5, challenge); w(6, registeredKeys); w(7, channel); w(8, displayHint)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(1) }
}
