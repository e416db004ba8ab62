package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/** Body of the email sign-up call; the property names are the JSON keys. */
@Keep
data class SignUpEmailRequest(
    val email: String,
    val password: String,
    val password_confirmation: String,
    val role_id: String,
    val fcmToken: String,
    val referral_code: String,
)
