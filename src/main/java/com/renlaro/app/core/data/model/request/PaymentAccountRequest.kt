package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/**
 * Body of PaymentApi.addPaymentAccount: a bank or mobile-money account to connect. The
 * payment-account screens fill in its fields.
 */
@Keep
class PaymentAccountRequest
