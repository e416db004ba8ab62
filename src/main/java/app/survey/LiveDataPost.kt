package app.survey

import androidx.lifecycle.MutableLiveData

/** Posts [value] to the main thread's observers. */
fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
