/*
 * Three string records written as safe parcels with numbered fields, each with a
 * TypedParcelCreator built from its own number to read it back.
 */
package flags

import android.os.Parcel
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as Safe
import maps.parcel.TypedParcelCreator

// Small string records, in the safe-parcel layout TypedParcelCreator reads.

data class SingleValue(val text: String?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, text) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(27) }
}

data class PairValue(val first: String?, val second: String?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, first); w(2, second) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(28) }
}

/** Four strings and a flag; TypedParcelCreator reads it for every kind past 28. */
data class FlagValue(val first: String?, val second: String?, val third: String?, val fourth: String?, val flag: Boolean) : Safe() {
    /**
     * The field ids do not follow the constructor: third goes at 4, flag at 5 and fourth at 6, and
     * no field 3 is written.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, first); w(2, second); w(4, third); w(5, flag); w(6, fourth) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(29) }
}
