/*
 * Process-wide holder of the preferences and a context; init must run before any other member, or
 * the lateinit fields throw on first access.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences and context; RenlaroApplication.onCreate calls init. */
object AppPreferences {
    lateinit var preferences: SharedPreferences
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
        preferences = context.getSharedPreferences("renlaro_prefs", Context.MODE_PRIVATE)
    }

    /**
     * A missing or null stored value gives "en".
     */
    fun getLanguage(): String = preferences.getString(LANGUAGE, "en") ?: "en"

    /**
     * apply saves in the background; reads right after already see the new code.
     */
    fun setLanguage(code: String) = preferences.edit().putString(LANGUAGE, code).apply()

    /** The country code FetchCountryCodeCoroutine stores from the IP lookup. */
    fun getLocationCountryCode(): String? = preferences.getString("location_iso_country_code", null)

    private const val LANGUAGE = "language"
}
