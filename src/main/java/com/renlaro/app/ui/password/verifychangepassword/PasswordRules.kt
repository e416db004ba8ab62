package com.renlaro.app.ui.password.verifychangepassword

/**
 * The rules a new password must meet; the reset screen checks the same length.
 */
object PasswordRules {
    class Rules(val minLength: Int) {
        /** The rules as the short message a toast shows. */
        fun toast() = "Use at least $minLength characters"
    }

    fun getRules() = Rules(8)
}
