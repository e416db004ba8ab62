package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the password reset for an email whose OTP was verified.
 */
@Keep
data class VerifyEmailAccountResetPasswordRequest(
    val email: String,
    val password: String,
    @SerializedName("password_confirmation")
    val confirmPassword: String,
)
