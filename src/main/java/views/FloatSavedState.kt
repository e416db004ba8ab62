/*
 * Saved state of a custom view holding one float, written after the super state; its CREATOR comes
 * from TypedParcelCreator.
 */
package views

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import maps.parcel.TypedParcelCreator

/** A view's saved state: its super state, then one float. */
class FloatSavedState : View.BaseSavedState {
    @JvmField var value = 0f
    constructor(p: Parcel) : super(p)
    constructor(superState: Parcelable) : super(superState)
    override fun writeToParcel(p: Parcel, f: Int) { super.writeToParcel(p, f); p.writeFloat(value) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(16) }
}
