// Stand-in for CameraX's camera controller: its tap-to-focus state.
package control

import androidx.lifecycle.MutableLiveData

open class CameraControlBase {
    val focusState = FocusState()

    class FocusState : MutableLiveData<Int>() {
        fun postState(state: Int) = postValue(state)
    }
}
