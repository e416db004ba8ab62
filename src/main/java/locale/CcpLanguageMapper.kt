/*
 * Matches a language code to the picker's languages ignoring case, taking the first match and
 * defaulting to English.
 */
package locale

import com.hbb20.CountryCodePicker

/** The country picker's language for the app's language code ("en", "fr", ...); English if it has none. */
object CcpLanguageMapper {
    fun fromCode(code: String): CountryCodePicker.Language =
        CountryCodePicker.Language.values().firstOrNull { it.code.equals(code, true) }
            ?: CountryCodePicker.Language.ENGLISH
}
