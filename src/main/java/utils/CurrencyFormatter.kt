/*
 * Currency helpers: symbol locales by currency code, and conversion by the exchange rate stored as
 * JSON in the app preferences.
 */
package utils

import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency
import prefs.AppPreferences
import java.util.Locale

object CurrencyFormatter {
    /** The locale each currency's symbol is written in. */
    val currencyLocales = listOf(
        "GHS" to Locale("en", "GH"), "NGN" to Locale("en", "NG"), "KES" to Locale("en", "KE"), "USD" to Locale.US,
    )

    /** An amount typed in the user's currency, in dollars at the stored rate (as typed when none is stored). */
    fun convert(amount: Double): Any {
        // Needs AppPreferences.init first; no stored entry gives null. A rate of 12.5 turns 250.0
        // into 20.0.
        val rate = Gson().fromJson(AppPreferences.preferences.getString("EXCHANGE_CURRENCY", null), ExchangeRateCurrency::class.java)?.rate
        return if (rate == null || rate == 0.0) amount else amount / rate
    }
}
