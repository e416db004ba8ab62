package livedata

import androidx.lifecycle.MutableLiveData

/** A state the view models write and the screens observe. */
class MutableStateValue<T> : MutableLiveData<T>()
