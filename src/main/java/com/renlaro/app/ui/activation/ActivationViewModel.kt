/*
 * Activation steps for an account: regenerateOtp sends a fresh OTP through SendOtpUseCase,
 * register sends email and first name to the backend, and each wraps its call in withLoading with
 * isLoading and posts a Result.
 */
package com.renlaro.app.ui.activation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.response.BaseResponse
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import domain.SendOtpUseCase
import domain.apiResult
import domain.withLoading
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Account activation: a new OTP for the account's email, and the registration of its first name.
 */
@HiltViewModel
class ActivationViewModel @Inject constructor(
    private val sendOtpUseCase: SendOtpUseCase,
    private val apiService: ApiService,
) : BaseViewModel() {
    /** Whether the backend sent a new OTP, or why the request failed. */
    val otpRegenerateState = MutableLiveData<Result<Boolean>>()
    /**
     * The backend's response or the failure, as a Result.
     */
    val registerState = MutableLiveData<Result<BaseResponse>>()

    fun regenerateOtp(email: String) {
        viewModelScope.launch {
            // map keeps a failure as is and turns a response into its success flag, so
            // success(false) means the backend answered without sending.
            otpRegenerateState.value = withLoading(isLoading) { sendOtpUseCase(email) }.map { it.success }
        }
    }

    fun register(email: String, firstName: String) {
        viewModelScope.launch {
            registerState.value = withLoading(isLoading) { apiResult { apiService.register(email, firstName) } }
        }
    }
}
