/*
 * Drives the sign-up screen under Robolectric against the in-process test backend, which is
 * started before each test and stopped after it. Every test gets a freshly built activity, fills
 * the form through submit, and then checks field errors, the request recorded in
 * LandingRoutes.signUps, analytics events and the activities the screen starts. The backend
 * answers asynchronously, so tests poll with await or settle before reading what it received or
 * what the screen did with the reply.
 */
package com.renlaro.app.ui.activity

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import analytics.AnalyticsTracker
import backend.Backend
import backend.routes.LandingRoutes
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import common.PasswordMaskTransformation
import links.LinkClickMovementMethod
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
    /**
     * Rebuilt by start for every test; the view helpers below all search this activity, so they
     * only work after start has run.
     */
    private lateinit var a: SignUpActivity
    /**
     * The cast to T happens at the call site, so asking for the wrong view type fails there with a
     * ClassCastException.
     */
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun error(id: Int) = v<TextInputLayout>(id).error

    @Before
    fun start() {
        // The backend is up before the activity is built and is stopped again in stop, so every
        // test gets a running server and no test leaves one behind.
        Backend.start()
        a = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
    }

    @After
    fun stop() = Backend.stop()

    /**
     * The confirmation defaults to the password, so a matching pair needs only two arguments.
     */
    private fun submit(mail: String, password: String, confirmation: String = password) {
        v<CheckBox>(R.id.checkboxAgree).isChecked = true
        v<EditText>(R.id.etEmail).setText(mail)
        v<EditText>(R.id.signupPasswordInputText).setText(password)
        v<EditText>(R.id.etCPass).setText(confirmation)
        v<View>(R.id.getCodeBtn).performClick()
    }

    @Test
    fun validationShowsOneMessageAtATimeInTheCodesOrder() {
        // These are the three layouts checked for errors; after every submit exactly one of them
        // may hold an error.
        val fields = listOf(R.id.tetEmail, R.id.tetPass, R.id.tetCPass)
        // Each row holds email, password, confirmation, the layout expected to show the error and
        // its message id. Each row fixes the previous failure so the next check is reached. For
        // example, "abc1234" has seven characters and fails the length rule, while "abc12345" has
        // eight and passes it.
        listOf(
            arrayOf("", "", "", R.id.tetEmail, R.string.err_enter_email),
            arrayOf("a@b", "abc12345", "abc12345", R.id.tetEmail, R.string.err_invalid_email),
            arrayOf("a@b.co", "", "", R.id.tetPass, R.string.err_enter_new_password),
            arrayOf("a@b.co", "abc1234", "abc1234", R.id.tetPass, R.string.err_pass_length),
            arrayOf("a@b.co", "abc12345", "", R.id.tetCPass, R.string.err_confirm_password),
            arrayOf("a@b.co", "abc12345", "abc12346", R.id.tetCPass, R.string.err_password_mismatch),
        ).forEach { case ->
            submit(case[0] as String, case[1] as String, case[2] as String)
            assertEquals(a.getString(case[4] as Int), error(case[3] as Int))
            // This fails if an earlier row's error is still shown beside the new one.
            assertEquals(1, fields.count { error(it) != null })
        }
        settle()
        // None of the invalid forms may reach the backend; settle first lets any pending work
        // finish.
        assertTrue(LandingRoutes.signUps.isEmpty())
    }

    @Test
    fun validSignUpIsSentThenTheOtpScreenWhoseCancelClearsThePasswords() {
        AppPreferences.preferences.edit().putString("PushToken", "push-1").commit()
        v<View>(R.id.referralCodeLabel).performClick()
        v<EditText>(R.id.referralCodeEdt).setText("REF7")
        submit("new@example.com", "abc12345")
        val shadow = shadowOf(a)
        // The OTP screen is started only after the backend answers, so the test waits for it.
        await { shadow.peekNextStartedActivityForResult() != null }
        // The expected request holds the email, the password twice, "2", the stored push token and
        // the referral code.
        val sent = SignUpEmailRequest("new@example.com", "abc12345", "abc12345", "2", "push-1", "REF7")
        assertEquals(sent, LandingRoutes.signUps["new@example.com"])
        assertEquals("sign_up_get_code", AnalyticsTracker.events.last().first)
        val otp = shadow.nextStartedActivityForResult
        assertEquals(1010, otp.requestCode)
        assertEquals("com.renlaro.app.ui.otp.OtpVerificationActivity", otp.intent.component?.className)
        assertTrue(otp.intent.getBooleanExtra("Signup", false))
        assertEquals("new@example.com", otp.intent.getStringExtra("phone"))
        // Cancelling the OTP screen must empty both password fields; joining the two texts checks
        // both in one assertion.
        shadow.receiveResult(otp.intent, RESULT_CANCELED, Intent())
        assertEquals("", text(R.id.signupPasswordInputText) + text(R.id.etCPass))
    }

    @Test
    fun termsCheckboxGatesTheButtonAlsoWhenLoadingEnds() {
        val button = v<View>(R.id.getCodeBtn)
        val terms = v<CheckBox>(R.id.checkboxAgree)
        assertFalse(button.isEnabled)
        submit("gate@example.com", "abc12345")
        // Still disabled while the request is in flight, even though the terms box is ticked.
        assertFalse(button.isEnabled)
        // Unticking during the request checks that the end of loading reads the checkbox again
        // rather than simply re-enabling the button.
        terms.isChecked = false
        await { LandingRoutes.signUps.isNotEmpty() }
        settle()
        assertFalse(button.isEnabled)
        terms.isChecked = true
        assertTrue(button.isEnabled)
    }

    @Test
    fun termsLinkOpensWebActivityWithItsUrl() {
        val terms = v<TextView>(R.id.textViewTermsConditions)
        // Takes the first URLSpan in the terms text and hands its URL to the custom movement
        // method, just as a tap would.
        val link = (terms.text as Spanned).getSpans(0, terms.text.length, URLSpan::class.java).first()
        (terms.movementMethod as LinkClickMovementMethod).onLinkClick(link.url)
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The URL reaches WebActivity in the "data" extra, the same extra WebActivityTest
        // supplies.
        assertEquals("https://example.com/terms", web.getStringExtra("data"))
    }

    @Test
    fun referralLabelEyeIconsAndCountryPrefixFollowTheirControls() {
        val label = v<TextView>(R.id.referralCodeLabel)
        // The first click shows the referral field and switches the label to Cancel; the second
        // hides the field and restores the prompt.
        for ((visible, textId) in listOf(true to R.string.cancel, false to R.string.have_referral_code)) {
            label.performClick()
            assertEquals(visible, v<View>(R.id.referralCodeEdt).visibility == View.VISIBLE)
            assertEquals(a.getString(textId), label.text)
        }
        for ((layout, field) in listOf(R.id.tetPass to R.id.signupPasswordInputText, R.id.tetCPass to R.id.etCPass)) {
            // This is the material end icon inside each layout: one click removes the password
            // mask and a second click restores PasswordMaskTransformation.
            val eye = v<View>(layout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
            assertTrue(v<EditText>(field).transformationMethod is PasswordMaskTransformation)
            eye.performClick()
            assertNull(v<EditText>(field).transformationMethod)
            eye.performClick()
            assertTrue(v<EditText>(field).transformationMethod is PasswordMaskTransformation)
        }
        val number = v<TextInputLayout>(R.id.tetNumber)
        val picker = v<CountryCodePicker>(R.id.ccp)
        assertEquals("+${picker.selectedCountryCode}   ", number.prefixText.toString())
        picker.setCountryForPhoneCode(233)
        assertEquals("+233   ", number.prefixText.toString())
    }

    @Test
    fun backendRefusalShowsOnTheEmailFieldAndASignUpResponseClearsFieldErrors() {
        LandingRoutes.signUps["taken@example.com"] = SignUpEmailRequest("taken@example.com", "x", "x", "2", "", "")
        submit("taken@example.com", "abc12345")
        await { error(R.id.tetEmail) != null }
        assertEquals("The email has already been taken.", error(R.id.tetEmail))
        // set once the request is under way, so only the answer can clear it
        androidx.lifecycle.ViewModelProvider(a)[com.renlaro.app.viewmodel.AuthViewModel::class.java].loading
            .observe(a) { if (it == true) v<TextInputLayout>(R.id.tetNumber).error = "stale" }
        // The observer plants a stale error on tetNumber while this request runs, so only the
        // successful reply can clear it along with the earlier email error.
        submit("free@example.com", "abc12345")
        await { shadowOf(a).peekNextStartedActivityForResult() != null }
        // The elvis expression is null only when both errors are null.
        assertNull(error(R.id.tetNumber) ?: error(R.id.tetEmail))
    }
}
