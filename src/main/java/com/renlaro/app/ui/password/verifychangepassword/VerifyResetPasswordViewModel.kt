/*
 * Submits a new password after OTP verification: the phone and email paths differ only in the
 * ApiService call, and both run through reset, which wraps it in withLoading and apiResult.
 */
package com.renlaro.app.ui.password.verifychangepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import domain.apiResult
import domain.withLoading
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sets the new password of the phone or email whose OTP was verified; true in
 * [resetPasswordState] once the backend took it, else the reason in errorMessage.
 */
@HiltViewModel
class VerifyResetPasswordViewModel @Inject constructor(
    private val apiService: ApiService,
) : BaseViewModel() {
    /**
     * Only ever set to true; a failure leaves it unchanged and goes to errorMessage.
     */
    val resetPasswordState = MutableLiveData<Boolean>()

    fun verifyPhoneAccount(request: VerifyPhoneAccountResetPasswordRequest) =
        reset { apiService.resetPhonePassword(request) }

    fun verifyEmailAccount(request: VerifyEmailAccountResetPasswordRequest) =
        reset { apiService.resetEmailPassword(request) }

    /**
     * Launched in viewModelScope, so a reset still running when the view model is cleared is
     * cancelled.
     */
    private fun reset(call: suspend () -> ApiResponse<BaseResponse>) {
        viewModelScope.launch {
            // apiResult turns the response into a Result, which onSuccess and onFailure then
            // split.
            withLoading(isLoading) { apiResult(call) }
                .onSuccess { resetPasswordState.value = true }
                .onFailure { errorMessage.value = it.message }
        }
    }
}
