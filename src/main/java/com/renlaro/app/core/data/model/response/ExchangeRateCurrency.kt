/*
 * Models a stored rate with a nested currency holder; every field is nullable, so keys absent from
 * the JSON simply stay null.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** The stored exchange rate ("EXCHANGE_CURRENCY" preference): the user's currency and its rate to dollars. */
@Keep
data class ExchangeRateCurrency(val source: Source? = null, val rate: Double? = null) {
    @Keep
    data class Source(val currency: String? = null)
}
