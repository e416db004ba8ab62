/*
 * Both values are nullable LiveData, so subclasses can post null to clear them.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The base of the feature view models: a loading flag and an error the screens show. */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean?>()
    val error = MutableLiveData<String?>()
}
