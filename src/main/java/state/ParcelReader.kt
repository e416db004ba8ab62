/*
 * Saved state of a custom view: BaseSavedState handles the super state, and writeToParcel appends
 * value after it.
 */
package state

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.ParcelCreator

/** A view's saved state: its super state, then one int. */
class ParcelReader : View.BaseSavedState {
    var value = 0
    constructor(p: Parcel) : super(p)
    constructor(superState: Parcelable) : super(superState)
    override fun writeToParcel(p: Parcel, f: Int) { super.writeToParcel(p, f); p.writeInt(value) }
    companion object { @JvmField val CREATOR = ParcelCreator(3) }
}
