package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user, kept as Gson JSON in the "USER" preference.
 */
@Keep
data class User(
    val id: Int = 0,
    @SerializedName("full_name")
    val fullName: String? = null,
    val email: String? = null,
    @SerializedName("mobile_number")
    val mobileNumber: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("profile_image")
    val profileImage: String? = null,
    @SerializedName("payment_accounts")
    val paymentAccounts: List<PaymentAccount>? = null,
)
