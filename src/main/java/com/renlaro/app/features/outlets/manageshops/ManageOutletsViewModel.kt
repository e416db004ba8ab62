/*
 * Selects or clears one of the user's outlets on the backend: both actions go through call, which
 * toggles loading around the request and then posts either the error message or the action's own
 * follow-up.
 */
package com.renlaro.app.features.outlets.manageshops

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.renlaro.app.core.data.model.response.Outlet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiError
import network.ApiResult
import repository.OutletsRepository

/** Which of the user's outlets is the selected one, kept on the backend. */
@HiltViewModel
class ManageOutletsViewModel @Inject constructor(private val repository: OutletsRepository) : BaseViewModel() {
    /** The outlet the backend has just made the selected one. */
    val selectedOutlet = MutableLiveData<Outlet?>()

    /**
     * On success selectedOutlet takes the outlet passed in, not a copy from the backend.
     */
    fun setAsSelectedOutlet(outlet: Outlet) = call({ repository.selectOutlet(outlet.id) }) { selectedOutlet.value = outlet }

    /**
     * Nothing follows success, so selectedOutlet keeps its last value; only a failure is visible,
     * through error.
     */
    fun clearSelectedOutlet(outlet: Outlet) = call({ repository.clearSelectedOutlet(outlet.id) }) {}

    /** Runs [request] with loading on; a failure's message becomes the error, else [onDone] runs. */
    private fun call(request: suspend () -> ApiResult<*>, onDone: () -> Unit) {
        loading.value = true
        viewModelScope.launch {
            val result = request()
            loading.value = false
            if (result is ApiError) error.value = result.message else onDone()
        }
    }
}
