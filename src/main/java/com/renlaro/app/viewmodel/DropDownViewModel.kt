/*
 * Loads dropdown options into two LiveData lists that the screen observes, with one backend call
 * for each list.
 */
package com.renlaro.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.response.DropDownItem
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The options of the personal-info dropdowns, loaded from the backend. */
@HiltViewModel
class DropDownViewModel @Inject constructor(private val apiService: ApiService) : ViewModel() {
    val forms = MutableLiveData<List<DropDownItem>>()
    val cityStates = MutableLiveData<List<DropDownItem>>()

    /**
     * Only a successful response sets forms. Any failure is dropped silently and leaves the
     * previous list, or none, in place.
     */
    fun getForms() {
        viewModelScope.launch {
            (apiService.getForms() as? NetworkResponse.Success)?.let { forms.value = it.body.data }
        }
    }

    /**
     * Each call launches its own request, so quick searches may finish out of order, and the last
     * one to finish wins.
     */
    fun getCityStates(search: String) {
        viewModelScope.launch {
            (apiService.getCityStates(search) as? NetworkResponse.Success)?.let { cityStates.value = it.body.data }
        }
    }
}
