package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the password reset for a phone whose OTP was verified.
 */
@Keep
data class VerifyPhoneAccountResetPasswordRequest(
    val phone: String,
    @SerializedName("country_code")
    val countryCode: String,
    val password: String,
    @SerializedName("password_confirmation")
    val confirmPassword: String,
)
