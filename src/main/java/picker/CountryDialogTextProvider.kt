/*
 * Fills the country picker's custom-text hook without changing anything: as one shared object,
 * each callback ignores the language and returns the default text it was handed.
 */
package picker

import com.hbb20.CountryCodePicker

/** The country picker dialog's texts: the picker's own, in the language it was given. */
object CountryDialogTextProvider : CountryCodePicker.CustomDialogTextProvider {
    override fun getCCPDialogTitle(language: CountryCodePicker.Language, defaultTitle: String) = defaultTitle

    override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language, defaultSearchHintText: String) =
        defaultSearchHintText

    override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language, defaultNoResultACK: String) =
        defaultNoResultACK
}
