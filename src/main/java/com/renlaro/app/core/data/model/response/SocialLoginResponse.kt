package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** Answer of a Google or Facebook login: the user, and whether the account is verified yet. */
@Keep
data class SocialLoginResponse(
    val data: User? = null,
    @SerializedName("is_verified")
    val isVerified: Boolean = false,
) : BaseResponse()
