package com.renlaro.app.features.deleteprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.haroldadmin.cnradapter.NetworkResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The delete-account screen's state: loading and error (BaseViewModel), and the deleted account. */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(private val apiService: ApiService) : BaseViewModel() {
    val accountDeleted = MutableLiveData<Unit>()

    /** Asks the backend to delete the account; its refusal or a failure becomes the error. */
    fun deleteAccount() {
        loading.value = true
        viewModelScope.launch {
            val response = apiService.deleteAccount()
            loading.value = false
            if (response is NetworkResponse.Success) accountDeleted.value = Unit
            else error.value = (response as? NetworkResponse.ServerError)?.body?.message ?: "Could not delete the account"
        }
    }
}
