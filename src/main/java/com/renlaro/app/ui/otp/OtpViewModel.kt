package com.renlaro.app.ui.otp

import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.PaymentAccount
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.AuthRepository
import domain.EmailUseCase
import domain.SendOtpUseCase
import domain.VerifyOtpUseCase
import domain.withLoading
import java.io.IOException
import kotlinx.coroutines.launch
import livedata.MutableStateValue
import notification.SuprsendUseCaseManager
import repository.SessionRepository
import repository.UserRepository
import javax.inject.Inject

/**
 * Each call launches in viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared. Results reach the screen through the states below (see verified and resent).
 */
@HiltViewModel
class OtpViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val sessionRepository: SessionRepository,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val sendOtpUseCase: SendOtpUseCase,
    private val resendOtpUseCase: SendOtpUseCase,
    private val emailUseCase: EmailUseCase,
    private val suprsendUseCaseManager: SuprsendUseCaseManager
) : BaseViewModel() {

    /**
     * Each public state is the same object as its mutable one.
     */
    val verifyStateMutable = MutableStateValue<String>()
    val verifyState = verifyStateMutable
    val resendStateMutable = MutableStateValue<Int>()
    val resendState = resendStateMutable
    val errorStateMutable = MutableStateValue<String>()
    val errorState = errorStateMutable
    val loadingStateMutable = MutableStateValue<Boolean>()
    val loadingState = loadingStateMutable

    val successStateMutable = MutableStateValue<String>()
    val successState = successStateMutable

    val navigationStateMutable = MutableStateValue<Int>()
    val navigationState = navigationStateMutable

    fun otpVerify(paymentAccount: PaymentAccount, otp: String) {
        viewModelScope.launch {
            verified(2) { verifyOtpUseCase(paymentAccount, otp) }
        }
    }

    fun verifyPhoneAccount(request: VerifyPhoneAccountOtpRequest) {
        viewModelScope.launch {
            verified(0) { verifyOtpUseCase(request) }
        }
    }

    fun verifyEmailAccount(request: VerifyEmailOtpRequest) {
        viewModelScope.launch {
            verified(if (request.isSignup) 1 else 0) { verifyOtpUseCase(request) }
        }
    }

    /**
     * Payment-account and email resends go through resendOtpUseCase; phone resend uses
     * sendOtpUseCase. Both are injected as SendOtpUseCase.
     */
    fun resendDestinationRequest(paymentAccount: PaymentAccount) {
        viewModelScope.launch {
            resent { resendOtpUseCase(paymentAccount) }
        }
    }

    fun resendEmailOtp(email: String) {
        viewModelScope.launch {
            resent { resendOtpUseCase(email) }
        }
    }

    fun resendPhoneOtp(phone: String, countryCode: String) {
        viewModelScope.launch {
            resent { sendOtpUseCase(phone, countryCode) }
        }
    }

    /**
     * A verified code posts the backend's message and where to go next: 0 the password reset
     * (phone, or email outside sign-up), 1 the landing screen after sign-up, 2 back to the payment
     * flow.
     */
    private suspend fun verified(next: Int, call: suspend () -> Result<BaseResponse>) {
        withLoading(isLoading, call)
            .onSuccess {
                verifyStateMutable.value = it.message
                navigationStateMutable.value = next
            }.onFailure(::failed)
    }

    /** A sent code restarts the countdown (resendState counts the resends); a failure re-enables resend. */
    private suspend fun resent(call: suspend () -> Result<BaseResponse>) {
        loadingStateMutable.value = false
        withLoading(isLoading, call)
            .onSuccess {
                successStateMutable.value = it.message
                resendStateMutable.value = (resendState.value ?: 0) + 1
            }.onFailure {
                failed(it)
                loadingStateMutable.value = true
            }
    }

    /** The backend's refusal goes to errorState, a connection failure to errorMessage. */
    private fun failed(error: Throwable) {
        if (error is IOException) errorMessage.value = error.message else errorStateMutable.value = error.message
    }
}
