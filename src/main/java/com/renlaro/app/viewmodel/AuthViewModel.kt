package com.renlaro.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

/** Email sign-up (and the other account calls): loading while the backend works, then its answer. */
@HiltViewModel
class AuthViewModel @Inject constructor(private val apiService: ApiService) : BaseViewModel() {
    /** A failure that is not the backend's refusal, such as no connection. */
    val errorMessage = MutableLiveData<String?>()
    /** The backend's refusal of the email or the sign-up. */
    val emailError = MutableLiveData<String?>()
    /** An accepted sign-up (the backend has sent the email its OTP); delivered once. */
    val signUpResponse = SingleLiveEvent<BaseResponse>()

    fun signUpWithEmail(request: SignUpEmailRequest) {
        loading.value = true
        viewModelScope.launch {
            val response = apiService.signUpWithEmail(request)
            loading.value = false
            when (response) {
                is NetworkResponse.Success ->
                    if (response.body.success) signUpResponse.value = response.body
                    else emailError.value = response.body.message
                is NetworkResponse.ServerError -> emailError.value = response.body?.message ?: "Error ${response.code}"
                is NetworkResponse.NetworkError -> errorMessage.value = response.error.message
                is NetworkResponse.UnknownError -> errorMessage.value = response.error.message
            }
        }
    }
}
