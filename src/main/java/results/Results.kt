/*
 * Safe-parcelable result holders: each writeToParcel hands its fields to w inside safe with
 * numbers from 1, and each CREATOR is a TypedParcelCreator built with its own number.
 */
package results

import android.content.Intent
import android.os.Parcel
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as Safe
import maps.parcel.TypedParcelCreator
import status.StatusInfo

// Results of sign-in and connection calls, in the safe-parcel layout TypedParcelCreator reads.

/** An activity's result: its request and result codes and the returned intent. */
data class IntentResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : Safe() {
    /**
     * requestCode, resultCode and data are numbered 1, 2 and 3; a null data intent is passed on as
     * is.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, requestCode); w(2, resultCode); w(3, data) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(17) }
}

data class NamedList(val name: String?, val items: List<String>?) : Safe() {
    /**
     * Here items is 1 and name is 2, the reverse of the constructor's order; keep that pairing
     * when editing.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, items); w(2, name) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(18) }
}

data class WrappedRequest(val version: Int, val payload: C_2?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, version); w(2, payload) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(19) }
}

data class WrappedResponse(val version: Int, val status: StatusInfo?, val payload: D_2?) : Safe() {
    /**
     * version is numbered 1, then status comes before payload as 2 and 3.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, version); w(2, status); w(3, payload) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(20) }
}
