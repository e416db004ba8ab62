/*
 * Holds the new-password length rule and shows it to the user as a toast.
 */
package com.renlaro.app.ui.password.verifychangepassword

import android.widget.Toast
import prefs.AppPreferences

/**
 * The rules a new password must meet; the reset screen checks the same length.
 */
object PasswordRules {
    class Rules(val minLength: Int) {
        /** Shows the rules as a short toast, and gives its text. */
        fun toast() = "Use at least $minLength characters".also { Toast.makeText(AppPreferences.context, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Builds a new Rules on each call; with 8, the toast reads "Use at least 8 characters".
     */
    fun getRules() = Rules(8)
}
