/*
 * Deletes the signed-in account for its screen: deleteAccount raises loading, runs the backend
 * call in viewModelScope, lowers loading, then sets accountDeleted on success or puts the
 * failure's message into error.
 */
package com.renlaro.app.features.deleteprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import domain.apiResult
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The delete-account screen's state: loading and error (BaseViewModel), and the deleted account. */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val apiService: ApiService) : BaseViewModel() {
    /**
     * Carries no data; a new Unit on each success tells observers the deletion went through.
     */
    val accountDeleted = MutableLiveData<Unit>()

    /** Asks the backend to delete the account; its refusal or a failure becomes the error. */
    fun deleteAccount() {
        loading.value = true
        viewModelScope.launch {
            val result = apiResult { apiService.deleteAccount() }
            loading.value = false
            result.onSuccess { accountDeleted.value = Unit }.onFailure { error.value = it.message }
        }
    }
}
