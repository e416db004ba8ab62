/*
 * Process-wide and mutable; it starts empty and does not survive process death.
 */
package com.renlaro.app.ui.activation

/**
 * Where the activation screen finds the email of the account it activates; its opener sets it.
 */
object Places {
    var email: String = ""
}
