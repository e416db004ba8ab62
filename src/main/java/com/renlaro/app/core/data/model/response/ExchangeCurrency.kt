/*
 * Carries a source and target currency code and renders them as a two-entry query map for a rate
 * request.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** A currency pair whose exchange rate is asked for. */
@Keep
data class ExchangeCurrency(val source: String, val target: String) {
    fun toQueryMap(): Map<String, String> = mapOf("source" to source, "target" to target)
}
