/*
 * Neither LiveData has an initial value, so observers receive nothing until a subclass sets one.
 */
package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The base of the app view models: the error message and loading flag the screens observe. */
open class BaseViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
}
