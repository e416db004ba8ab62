/*
 * Saves an animation view's state after the view's own saved state, as positional Parcel values.
 */
package maps.parcel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** An animation view's saved state: its super state, then name, progress, playing, images folder, repeat mode and count. */
class ViewState : View.BaseSavedState {
    @JvmField var firstText: String? = null
    @JvmField var floatValue = 0f
    @JvmField var flag = false
    @JvmField var secondText: String? = null
    @JvmField var firstNumber = 0
    @JvmField var secondNumber = 0
    constructor(p: Parcel) : super(p)
    constructor(superState: Parcelable) : super(superState)
    override fun writeToParcel(p: Parcel, f: Int) {
        super.writeToParcel(p, f)
        // There are no ids here: the reader must take a string, a float, the flag as an int 1 or
        // 0, a string, an int and an int, in exactly this order after the super state.
        p.writeString(firstText); p.writeFloat(floatValue); p.writeInt(if (flag) 1 else 0)
        p.writeString(secondText); p.writeInt(firstNumber); p.writeInt(secondNumber)
    }
    companion object { @JvmField val CREATOR = TypedParcelCreator(0) }
}
