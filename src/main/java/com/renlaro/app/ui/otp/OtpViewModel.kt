package com.renlaro.app.ui.otp

import androidx.lifecycle.viewModelScope
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.AuthRepository
import domain.EmailUseCase
import domain.SendOtpUseCase
import domain.VerifyOtpUseCase
import kotlinx.coroutines.launch
import livedata.MutableStateValue
import notification.SuprsendUseCaseManager
import repository.SessionRepository
import repository.UserRepository
import javax.inject.Inject

/**
 * Each call launches in viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared. None of these methods write the state values themselves.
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
            verifyOtpUseCase(paymentAccount, otp)
        }
    }

    fun verifyPhoneAccount(request: VerifyPhoneAccountOtpRequest) {
        viewModelScope.launch {
            verifyOtpUseCase(request)
        }
    }

    fun verifyEmailAccount(request: VerifyEmailOtpRequest) {
        viewModelScope.launch {
            verifyOtpUseCase(request)
        }
    }

    /**
     * Payment-account and email resends go through resendOtpUseCase; phone resend uses
     * sendOtpUseCase. Both are injected as SendOtpUseCase.
     */
    fun resendDestinationRequest(paymentAccount: PaymentAccount) {
        viewModelScope.launch {
            resendOtpUseCase(paymentAccount)
        }
    }

    fun resendEmailOtp(email: String) {
        viewModelScope.launch {
            resendOtpUseCase(email)
        }
    }

    fun resendPhoneOtp(phone: String, countryCode: String) {
        viewModelScope.launch {
            sendOtpUseCase(phone, countryCode)
        }
    }
}
