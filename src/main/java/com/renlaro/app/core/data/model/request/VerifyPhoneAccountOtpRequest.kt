package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the phone OTP verification.
 */
@Keep
data class VerifyPhoneAccountOtpRequest(
    val phone: String,
    @SerializedName("country_code")
    val countryCode: String,
    val otp: String,
)
