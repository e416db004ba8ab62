package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the email OTP verification; isSignup tells a sign-up verification from a password reset.
 */
@Keep
data class VerifyEmailOtpRequest(
    val email: String,
    val otp: String,
    @SerializedName("is_signup")
    val isSignup: Boolean,
)
