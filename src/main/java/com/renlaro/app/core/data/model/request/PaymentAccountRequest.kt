package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of PaymentApi.addPaymentAccount: a bank or mobile-money account to connect. The
 * payment-account screens fill in its fields.
 */
@Keep
data class PaymentAccountRequest(
    @SerializedName("platform_type")
    val platformType: String,
    @SerializedName("transfer_type")
    val transferType: String,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("country_code")
    val countryCode: String?,
)
