/*
 * Verifies a typed OTP through ApiService, with the overload chosen by argument type: a payment
 * account's id plus the code, or a ready-built phone or email request passed on unchanged.
 */
package domain

import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import javax.inject.Inject

/**
 * Checks a typed OTP against the one the backend sent to a payment account, a phone or an email.
 */
class VerifyOtpUseCase @Inject constructor(private val apiService: ApiService) {
    /**
     * Only the account's id is sent with the code; the rest of the PaymentAccount is not used
     * here.
     */
    suspend operator fun invoke(paymentAccount: PaymentAccount, otp: String) =
        apiResult { apiService.verifyPaymentAccountOtp(paymentAccount.id, otp) }

    suspend operator fun invoke(request: VerifyPhoneAccountOtpRequest) =
        apiResult { apiService.verifyPhoneOtp(request) }

    suspend operator fun invoke(request: VerifyEmailOtpRequest) =
        apiResult { apiService.verifyEmailOtp(request) }
}
