package com.renlaro.app.ui.activity

import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.routes.ProfileRoutes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.viewmodel.AuthViewModel
import common.PasswordMaskTransformation
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    @Before
    fun start() {
        Backend.start()
        ProfileRoutes.password = "oldpass12"
    }

    @After
    fun stop() = Backend.stop()

    private fun launch(test: (ChangePasswordActivity) -> Unit) =
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().use { test(it.get()) }

    private fun ChangePasswordActivity.save(old: String, new: String, confirm: String) {
        listOf(R.id.oldPassEdt to old, R.id.newPassEdt to new, R.id.confirmPassEdt to confirm)
            .forEach { (id, text) -> findViewById<TextInputEditText>(id).setText(text) }
        findViewById<View>(R.id.saveBtn).performClick()
    }

    private fun ChangePasswordActivity.errors() =
        listOf(R.id.oldPassInputLayout, R.id.newPassInputLayout, R.id.confirmPassInputLayout)
            .map { findViewById<TextInputLayout>(it).error?.toString() }

    @Test
    fun changesPasswordThenOpensSignInOnce() {
        AppPreferences.preferences.edit().putString(AuthViewModel.SAVED_PASSWORD, "oldpass12").commit()
        launch { activity ->
            activity.save(" oldpass12 ", "newpass123", "newpass123 ")
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Password Changed Successfully Please Login with new password", ShadowToast.getTextOfLatestToast())
            assertEquals("newpass123", ProfileRoutes.password)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
            assertFalse(AppPreferences.preferences.contains(AuthViewModel.SAVED_PASSWORD))
            assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(1, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun validatesInOrderAndSendsNothingInvalid() {
        launch { activity ->
            val s = { id: Int -> activity.getString(id) }
            activity.save(" ", "", "")
            assertEquals(listOf(s(R.string.txt_error_empty_field), s(R.string.txt_error_new_password), null), activity.errors())
            activity.save("oldpass12", "", "x")
            assertEquals(listOf(null, s(R.string.txt_error_new_password), null), activity.errors())
            activity.save("oldpass12", " abc1234 ", "")
            assertEquals(listOf(null, s(R.string.txt_strong_password_end_edt_hint), null), activity.errors())
            activity.save("oldpass12", "abcd1234", " ")
            assertEquals(listOf(null, null, s(R.string.txt_error_confirm_password)), activity.errors())
            activity.save("oldpass12", "abcd1234", "abcd12345")
            assertEquals(listOf(null, null, s(R.string.txt_error_confirm_password_match)), activity.errors())
            assertNull(ViewModelProvider(activity)[AuthViewModel::class.java].loading.value)
        }
    }

    @Test
    fun refusalShowsTheBackendsMessage() {
        launch { activity ->
            activity.save("wrongpass", "newpass123", "newpass123")
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals("oldpass12", ProfileRoutes.password)
        }
    }

    @Test
    fun eyeIconsToggleMaskingAndKeepTheCursor() {
        launch { activity ->
            for ((layout, field) in listOf(R.id.oldPassInputLayout to R.id.oldPassEdt, R.id.newPassInputLayout to R.id.newPassEdt,
                R.id.confirmPassInputLayout to R.id.confirmPassEdt)) {
                val edit = activity.findViewById<TextInputEditText>(field).apply { setText("secret99"); setSelection(3) }
                val eye = activity.findViewById<TextInputLayout>(layout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
                assertTrue(edit.transformationMethod is PasswordMaskTransformation)
                eye.performClick()
                assertTrue(edit.transformationMethod is HideReturnsTransformationMethod)
                assertEquals(3, edit.selectionStart)
                eye.performClick()
                assertTrue(edit.transformationMethod is PasswordMaskTransformation)
                assertEquals(3, edit.selectionStart)
            }
        }
    }
}
