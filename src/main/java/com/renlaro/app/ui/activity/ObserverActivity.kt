/*
 * Base screen that exposes the analytics tracker as clicks and offers a single-choice language
 * dialog which saves the picked code and rebuilds the screen.
 */
package com.renlaro.app.ui.activity

import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Language
import prefs.AppPreferences

/** A screen that tracks clicks and lets the user pick the app language. */
open class ObserverActivity : BaseActivity() {

    val clicks get() = analyticsTracker

    /** Stores the chosen language code (AppPreferences.getLanguage) and recreates the screen. */
    fun showLanguageDialog() {
        // The names and codes arrays pair by index, so they must have the same length and order.
        val language = Language(
            arrayListOf(*resources.getStringArray(R.array.languages)),
            arrayListOf(*resources.getStringArray(R.array.languages_code)),
        )
        AlertDialog.Builder(this)
            .setTitle(R.string.choose_language)
            .setSingleChoiceItems(
                language.languages.toTypedArray(),
                language.languagesCode.indexOf(AppPreferences.getLanguage()),
            ) { dialog, which ->
                AppPreferences.setLanguage(language.languagesCode[which])
                dialog.dismiss()
                recreate()
            }
            .show()
    }
}
