package com.renlaro.app.viewmodel

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import prefs.AppPreferences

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

    /**
     * The answer to a password change, delivered once: the backend's reply (success true, or its
     * refusal with the message), or the failure that kept it from answering.
     */
    val changePasswordState = SingleLiveEvent<Result<BaseResponse>>()
    /** Not posted: every answer to a change arrives through changePasswordState alone. */
    val changePasswordEvent: LiveData<Boolean> = MutableLiveData()

    fun changePassword(request: ChangePasswordRequest) {
        loading.value = true
        viewModelScope.launch {
            val response = apiService.changePassword(request)
            loading.value = false
            changePasswordState.value = when (response) {
                is NetworkResponse.Success -> Result.success(response.body)
                is NetworkResponse.ServerError -> Result.success(response.body ?: BaseResponse(false, "Error ${response.code}"))
                is NetworkResponse.NetworkError -> Result.failure(response.error)
                is NetworkResponse.UnknownError -> Result.failure(response.error)
            }
        }
    }

    /** A sign-out the backend accepted; a refresh that found the session gone (signedOut). */
    val loggedOut = MutableLiveData<Unit>()
    val signedOut = MutableLiveData<Unit>()

    /** Reloads the signed-in user; an expired session (401) is cleared and reported. */
    suspend fun refreshSession() {
        when (val response = apiService.getUserProfile()) {
            is NetworkResponse.Success -> AppPreferences.preferences.edit { putString("USER", Gson().toJson(response.body.user)) }
            is NetworkResponse.ServerError -> if (response.code == 401) {
                AppPreferences.preferences.edit { remove("USER") }
                signedOut.postValue(Unit)
            }
            else -> {}
        }
    }

    fun logout() {
        loading.value = true
        viewModelScope.launch {
            val response = apiService.logout()
            loading.value = false
            if (response is NetworkResponse.Success) loggedOut.value = Unit
            else errorMessage.value = (response as? NetworkResponse.ServerError)?.body?.message ?: "Sign-out failed"
        }
    }

    /** Forgets the password saved for signing in, which no longer works after a change. */
    fun clearSavedPassword() = AppPreferences.preferences.edit { remove(SAVED_PASSWORD) }

    companion object {
        const val SAVED_PASSWORD = "PASSWORD"
    }
}
