package com.renlaro.app.ui.activity

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.text.Spannable
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
    private lateinit var a: SignUpActivity
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private val email get() = v<TextInputLayout>(R.id.tetEmail)

    @Before
    fun start() {
        Backend.start()
        a = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
    }

    @After
    fun stop() = Backend.stop()

    private fun submit(mail: String, password: String, confirmation: String = password) {
        v<CheckBox>(R.id.checkboxAgree).isChecked = true
        v<EditText>(R.id.etEmail).setText(mail)
        v<EditText>(R.id.signupPasswordInputText).setText(password)
        v<EditText>(R.id.etCPass).setText(confirmation)
        v<View>(R.id.getCodeBtn).performClick()
    }

    @Test
    fun validationShowsOneMessageAtATimeInTheCodesOrder() {
        val password = v<TextInputLayout>(R.id.tetPass)
        val confirmation = v<TextInputLayout>(R.id.tetCPass)
        listOf(
            listOf("", "", "") to (email to R.string.err_enter_email),
            listOf("a@b", "abc12345", "abc12345") to (email to R.string.err_invalid_email),
            listOf("a@b.co", "", "") to (password to R.string.err_enter_new_password),
            listOf("a@b.co", "abc1234", "abc1234") to (password to R.string.err_pass_length),
            listOf("a@b.co", "abc12345", "") to (confirmation to R.string.err_confirm_password),
            listOf("a@b.co", "abc12345", "abc12346") to (confirmation to R.string.err_password_mismatch),
        ).forEach { (input, expected) ->
            submit(input[0], input[1], input[2])
            assertEquals(a.getString(expected.second), expected.first.error)
            assertEquals(1, listOf(email, password, confirmation).count { it.error != null })
        }
        settle()
        assertTrue(LandingRoutes.signUps.isEmpty())
    }

    @Test
    fun validSignUpIsSentThenTheOtpScreenWhoseCancelClearsThePasswords() {
        AppPreferences.preferences.edit().putString("PushToken", "push-1").commit()
        v<View>(R.id.referralCodeLabel).performClick()
        v<EditText>(R.id.referralCodeEdt).setText("REF7")
        submit("new@example.com", "abc12345")
        val shadow = shadowOf(a)
        await { shadow.peekNextStartedActivityForResult() != null }
        assertEquals(
            SignUpEmailRequest("new@example.com", "abc12345", "abc12345", "2", "push-1", "REF7"),
            LandingRoutes.signUps["new@example.com"],
        )
        assertEquals("sign_up_get_code", AnalyticsTracker.events.last().first)
        val otp = shadow.nextStartedActivityForResult
        assertEquals(1010, otp.requestCode)
        assertEquals("com.renlaro.app.ui.otp.OtpVerificationActivity", otp.intent.component?.className)
        assertTrue(otp.intent.getBooleanExtra("Signup", false))
        assertEquals("new@example.com", otp.intent.getStringExtra("phone"))
        shadow.receiveResult(otp.intent, RESULT_CANCELED, Intent())
        assertEquals("", v<EditText>(R.id.signupPasswordInputText).text.toString())
        assertEquals("", v<EditText>(R.id.etCPass).text.toString())
    }

    @Test
    fun termsCheckboxGatesTheButtonAlsoWhenLoadingEnds() {
        val button = v<View>(R.id.getCodeBtn)
        val terms = v<CheckBox>(R.id.checkboxAgree)
        assertFalse(button.isEnabled)
        submit("gate@example.com", "abc12345")
        assertFalse(button.isEnabled)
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
        val text = terms.text as Spannable
        val link = text.getSpans(0, text.length, URLSpan::class.java).first()
        (terms.movementMethod as LinkClickMovementMethod).onLinkClick(link.url)
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals(link.url, web.getStringExtra("data"))
    }

    @Test
    fun referralLabelEyeIconsAndCountryPrefixFollowTheirControls() {
        val label = v<TextView>(R.id.referralCodeLabel)
        label.performClick()
        assertTrue(v<View>(R.id.referralCodeEdt).isVisible)
        assertEquals(a.getString(R.string.cancel), label.text)
        label.performClick()
        assertFalse(v<View>(R.id.referralCodeEdt).isVisible)
        assertEquals(a.getString(R.string.have_referral_code), label.text)

        for ((layout, field) in listOf(R.id.tetPass to R.id.signupPasswordInputText, R.id.tetCPass to R.id.etCPass)) {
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
        await { email.error != null }
        assertEquals("The email has already been taken.", email.error)
        submit("free@example.com", "abc12345")
        v<TextInputLayout>(R.id.tetNumber).error = "stale"
        await { shadowOf(a).peekNextStartedActivityForResult() != null }
        assertNull(v<TextInputLayout>(R.id.tetNumber).error)
        assertNull(email.error)
    }
}
