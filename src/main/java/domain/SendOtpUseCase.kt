/*
 * Sends an OTP through ApiService, with the overload picked by argument: a saved payment account
 * by its id, a bare email, or a phone with its country code, each call wrapped in apiResult.
 */
package domain

import com.renlaro.app.core.data.model.response.PaymentAccount
import javax.inject.Inject

/**
 * Sends (or sends again) an OTP to a payment account's destination, an email or a phone.
 */
class SendOtpUseCase @Inject constructor(private val apiService: ApiService) {
    suspend operator fun invoke(paymentAccount: PaymentAccount) =
        apiResult { apiService.sendPaymentAccountOtp(paymentAccount.id) }

    suspend operator fun invoke(email: String) = apiResult { apiService.sendEmailOtp(email) }

    suspend operator fun invoke(phone: String, countryCode: String) =
        apiResult { apiService.sendPhoneOtp(phone, countryCode) }
}
