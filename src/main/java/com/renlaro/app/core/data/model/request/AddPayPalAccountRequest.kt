package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/** Body of PaymentApi.addPayPalAccount. The payment-account screens fill in its fields. */
@Keep
data class AddPayPalAccountRequest(val email: String)
