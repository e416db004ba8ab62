package com.renlaro.app.ui.activity

import android.util.Patterns
import com.hbb20.CountryCodePicker

/** True for a well-formed email address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** Sets the language of the picker's country names and dialog. */
fun CountryCodePicker.b(language: CountryCodePicker.Language) = changeDefaultLanguage(language)
