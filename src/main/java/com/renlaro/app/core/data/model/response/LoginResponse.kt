/*
 * Login reply that exposes the JSON data object as the user property.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoginResponse(
    @SerializedName("data")
    val user: User,
) : BaseResponse()
