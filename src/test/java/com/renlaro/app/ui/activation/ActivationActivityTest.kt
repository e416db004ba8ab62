/*
 * Tests ActivationActivity's leave confirmation and its submit flow. A blank name is rejected
 * locally; a valid one sends an OTP and registers the account through OtpRoutes before the screen
 * finishes. screen is built lazily on first access, and dialog reads whichever AlertDialog
 * Robolectric recorded last.
 */
package com.renlaro.app.ui.activation

import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import backend.Backend
import backend.routes.OtpRoutes
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.ui.otp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivationActivityTest {
    private val screen by lazy { Robolectric.buildActivity(ActivationActivity::class.java).setup().get() }
    /**
     * A getter rather than a stored value, so each use sees the newest dialog; it is null while
     * none has been shown.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun backAndToolbarAskBeforeLeaving() {
        // Back only opens the confirmation dialog and does not finish the screen.
        screen.onBackPressed()
        assertTrue(dialog!!.isShowing && !screen.isFinishing)
        dialog!!.dismiss()
        val toolbar = screen.findViewById<Toolbar>(R.id.activationToolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { screen.isFinishing }
    }

    @Test
    fun submitChecksTheNameThenSendsAnOtpAndRegisters() {
        Backend.start()
        // The assertions below expect this address as the key of the sent code and of the
        // registration.
        Places.email = "ada@x.io"
        val name = screen.findViewById<TextView>(R.id.firstNameEdt)
        val submit = screen.findViewById<Button>(R.id.btnSubmit)
        // Whitespace alone counts as empty: the layout shows the required-name error and nothing
        // is sent.
        name.text = "  "
        submit.performClick()
        assertEquals("First name is required", screen.findViewById<TextInputLayout>(R.id.firstNameInputLayout).error)
        name.text = "Ada"
        // Entering a name clears the error at once, before any submit.
        assertNull(screen.findViewById<TextInputLayout>(R.id.firstNameInputLayout).error)
        assertTrue(OtpRoutes.sentCodes.isEmpty())
        submit.performClick()
        // The button is disabled while the request runs and enabled again once it ends.
        assertFalse(submit.isEnabled)
        waitFor { screen.isFinishing && submit.isEnabled }
        assertTrue(OtpRoutes.sentCodes.containsKey("email:ada@x.io") && OtpRoutes.registered["ada@x.io"] == "Ada")
        assertTrue(ShadowToast.showedToast("Generating new Otp") && ShadowToast.showedToast("Welcome, Ada: your account is active"))
        // A second submit for the now-registered address is refused with an already-active toast.
        submit.performClick()
        waitFor { ShadowToast.showedToast("This account is already active") }
        Backend.stop()
    }
}
