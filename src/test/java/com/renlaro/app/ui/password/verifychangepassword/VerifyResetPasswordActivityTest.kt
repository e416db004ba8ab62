/*
 * Robolectric test of VerifyResetPasswordActivity: its password-visibility toggle, its field
 * checks in a fixed order, and a reset through the in-process backend for both phone and email.
 * The screen is opened with the extras the OTP screen passes on. OtpRoutes accepts a reset only
 * for a destination in resetAllowed, so the test first sees the reset refused and then allows both
 * destinations.
 */
package com.renlaro.app.ui.password.verifychangepassword

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.routes.OtpRoutes
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.ui.otp.toastSaid
import com.renlaro.app.ui.otp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerifyResetPasswordActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun open(mobile: Boolean) = Robolectric.buildActivity(VerifyResetPasswordActivity::class.java,
        Intent(app, VerifyResetPasswordActivity::class.java).putExtra("phone", if (mobile) "5551234" else "ada@x.io")
            .putExtra("countryCode", "+233").putExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", mobile)).setup().get()

    private fun Activity.submit(password: String, confirmation: String) {
        findViewById<TextView>(R.id.etNewPass).text = password
        findViewById<TextView>(R.id.etCPass).text = confirmation
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * The error text shown on a TextInputLayout, or null when there is none.
     */
    private fun Activity.error(layout: Int) = findViewById<TextInputLayout>(layout).error

    @Test
    fun eyeTogglesAndInputIsCheckedInOrderThenReset() {
        // Started here instead of in a Before method, with stop in finally so that a failing
        // assertion still shuts down the server.
        Backend.start()
        try {
            val screen = open(true)
            // A toast about using at least eight characters must appear when the screen opens.
            toastSaid("Use at least 8 characters")
            // The new-password layout's end icon toggles visibility: the first tap shows the text
            // and the second hides it again.
            val eye = screen.findViewById<View>(R.id.tetNewPass).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
            eye.performClick()
            assertTrue(screen.findViewById<TextView>(R.id.etNewPass).transformationMethod is HideReturnsTransformationMethod)
            eye.performClick()
            assertTrue(screen.findViewById<TextView>(R.id.etNewPass).transformationMethod is PasswordTransformationMethod)
            // Each case expects one error on one layout. The order shows the new password is
            // checked for empty and then for length (short has 5 characters) before the
            // confirmation is checked for empty and then for a match.
            for ((input, expected) in listOf(
                Triple("", "", R.id.tetNewPass) to R.string.new_password_required,
                Triple("short", "", R.id.tetNewPass) to R.string.password_error,
                Triple("longenough", "", R.id.tetCPass) to R.string.confirm_password_required,
                Triple("longenough", "other", R.id.tetCPass) to R.string.same_password_error,
            )) {
                screen.submit(input.first, input.second)
                assertEquals(app.getString(expected), screen.error(input.third))
            }
            screen.submit("longenough", "longenough")
            // Valid input still fails while the destination is not in resetAllowed:
            // OtpRoutes.reset answers 403, and its message must reach the toast.
            toastSaid("Verify the OTP before resetting the password")
            OtpRoutes.resetAllowed += listOf("phone:+2335551234", "email:ada@x.io")
            // Once allowed, the reset removes the destination from resetAllowed and stores the
            // password, and the screen then finishes.
            screen.submit("longenough", "longenough")
            toastSaid(app.getString(R.string.password_changed))
            assertTrue(screen.isFinishing)
            // Email mode's reset shows only through OtpRoutes.passwords under its email key.
            open(false).submit("emailpass", "emailpass")
            waitFor { OtpRoutes.passwords["email:ada@x.io"] == "emailpass" }
        } finally {
            Backend.stop()
        }
    }
}
