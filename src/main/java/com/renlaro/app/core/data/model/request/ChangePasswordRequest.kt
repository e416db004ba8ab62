package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the change-password call. */
@Keep
data class ChangePasswordRequest(
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("new_password_confirmation") val confirmPassword: String,
)
