/*
 * Drives EditProfileActivity, MyPersonalInfoActivity and ChangePasswordActivity through
 * Robolectric, starting the backend before each test and stopping it after. launch() stores an
 * optional user as USER JSON before building the activity, so the screen sees it when created, and
 * closes the controller after the body. idleUntil alternates idling the main looper with short
 * sleeps until replies have been handled. ProfileRoutes holds the server-side profile, forms,
 * city/states and password that tests seed and inspect.
 */
package com.renlaro.app.ui.activity

import android.app.Activity
import android.os.Looper.getMainLooper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import avatar.AvatarGenerator.InitialsDrawable
import backend.Backend
import backend.routes.ProfileRoutes
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.DropDownItem
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import com.renlaro.app.ui.personal.PersonalViewModel
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.viewmodel.AuthViewModel
import com.renlaro.app.viewmodel.DropDownViewModel
import common.PasswordMaskTransformation
import imageloading.ImageRequests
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
import paymentaccount.connect.ConnectPaymentAccountFragment
import prefs.AppPreferences
import profile.SocialMediaProfileFragment

/** The edit-profile, personal-info and change-password screens, with the backend stand-in answering. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    @Before
    fun start() {
        Backend.start()
    }

    @After
    fun stop() = Backend.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /** Backend answers come back from OkHttp's threads. */
    private fun idleUntil(condition: () -> Boolean) {
        // Up to 400 rounds of 10 ms, about 4 s, before failing.
        repeat(400) { idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    private inline fun <reified A : Activity> launch(user: User? = null, test: (A) -> Unit) {
        // commit writes synchronously, so the user is stored before the activity is built.
        user?.let { AppPreferences.preferences.edit().putString("USER", Gson().toJson(it)).commit() }
        Robolectric.buildActivity(A::class.java).setup().use { test(it.get()) }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks and then idles, so posted work such as page changes has run before assertions.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun editProfileShowsStoredUserAndOpensPersonalInfo() {
        // The image URL points at the backend, yet the view is expected to hold an
        // InitialsDrawable built from the first letters of the full name's two words.
        val user = User(fullName = "Ada Obi", email = "ada@example.com", mobileNumber = "8012345678", countryCode = "+234",
            profileImage = di.NetworkModule.baseUrl + "avatars/1.png")
        launch<EditProfileActivity>(user) { activity ->
            assertEquals(listOf("Edit profile", "Ada Obi", "ada@example.com", "8012345678", "+234"),
                listOf(R.id.toolbar_title, R.id.editFName, R.id.editEmail, R.id.editPhone, R.id.tvCcp).map { activity.text(it) })
            // The country code shows because a mobile number is set, and Glide.with must return
            // ImageRequests here.
            assertTrue(activity.findViewById<View>(R.id.tvCcp).isShown && Glide.with(activity) is ImageRequests)
            assertEquals("AO", (activity.findViewById<ImageView>(R.id.profileImage).drawable as InitialsDrawable).initials)
            val email = activity.findViewById<EditText>(R.id.editEmail)
            // Email is selectable but not editable: it is not focusable and has no cursor.
            assertTrue(email.isTextSelectable && !email.isFocusable && !email.isCursorVisible)
            // The personal-info row, the photo and the edit button each open
            // MyPersonalInfoActivity.
            for (id in listOf(R.id.personaInfo, R.id.profileImage, R.id.editProfile)) {
                activity.click(id)
                assertEquals(MyPersonalInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun editProfileHidesCodeWithoutPhoneAndDropsMalformedUser() {
        // With no mobile number, the country-code view is hidden.
        launch<EditProfileActivity>(User(fullName = "Ada", countryCode = "+234")) {
            assertFalse(it.findViewById<View>(R.id.tvCcp).isShown)
        }
        // Truncated JSON yields an empty name field, and the stored USER is removed.
        AppPreferences.preferences.edit().putString("USER", "{\"full_name\": ").commit()
        launch<EditProfileActivity> { assertEquals("", it.text(R.id.editFName)) }
        assertFalse(AppPreferences.preferences.contains("USER"))
    }

    /**
     * Maps the five step icons to 1 when drawn from ic_step_done and 0 otherwise, so the first
     * page gives [1, 0, 0, 0, 0].
     */
    private fun MyPersonalInfoActivity.checks() = with(binding) { listOf(check1, check2, check3, check4, check5) }
        .map { if (shadowOf(it.drawable).createdFromResId == R.drawable.ic_step_done) 1 else 0 }

    @Test
    fun personalInfoLoadsInChainAndStepsThroughThePages() {
        // Seeded so each of the screen's loads returns one known item.
        ProfileRoutes.profile = User(fullName = "Ada Obi")
        ProfileRoutes.forms += DropDownItem(1, "Agent form")
        ProfileRoutes.cityStates += DropDownItem(2, "Lagos")
        launch<MyPersonalInfoActivity> { activity ->
            idleUntil { ViewModelProvider(activity)[PersonalViewModel::class.java].userProfile.value != null }
            val dropDowns = ViewModelProvider(activity)[DropDownViewModel::class.java]
            assertEquals(listOf("Agent form", "Lagos"), (dropDowns.forms.value!! + dropDowns.cityStates.value!!).map { it.name })
            assertTrue(AppPreferences.preferences.getString("USER", "")!!.contains("Ada Obi"))
            // Five pages: each step forward marks the next icon done, and each step back clears it
            // again.
            assertEquals(5, activity.binding.viewpager.adapter!!.itemCount)
            assertEquals(listOf(1, 0, 0, 0, 0), activity.checks())
            activity.click(R.id.stepNext)
            assertEquals(1 to listOf(1, 1, 0, 0, 0), activity.binding.viewpager.currentItem to activity.checks())
            activity.click(R.id.imgBack)
            assertEquals(0 to listOf(1, 0, 0, 0, 0), activity.binding.viewpager.currentItem to activity.checks())
            // backPressedView finishes the activity.
            activity.click(R.id.backPressedView)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun personalInfoBackOnThePaymentStepReturnsToTheMethods() = launch<MyPersonalInfoActivity> { activity ->
        activity.binding.viewpager.setCurrentItem(4, false)
        idle()
        val page = activity.supportFragmentManager.fragments.last() as SocialMediaProfileFragment
        // Opens the bank form as step 2 of the page's own flow.
        page.openFragment(ConnectFlutterWaveBankFragment(), 2)
        // The first back is handled inside the page. It returns to step 1 with the methods list,
        // and the pager stays on page 4 with its icon still done.
        activity.click(R.id.imgBack)
        assertEquals(4 to 1, activity.binding.viewpager.currentItem to page.step)
        assertTrue(page.childFragmentManager.fragments.single() is ConnectPaymentAccountFragment)
        assertEquals(1, activity.checks()[4])
        // The second back leaves the page: the pager moves to 3 and the fifth icon is cleared.
        activity.click(R.id.imgBack)
        assertEquals(3 to 0, activity.binding.viewpager.currentItem to activity.checks()[4])
    }

    /**
     * Fills old, new and confirm in that order. zip stops at the shorter list, so passing fewer
     * texts leaves later fields unchanged.
     */
    private fun ChangePasswordActivity.save(vararg texts: String) {
        listOf(R.id.oldPassEdt, R.id.newPassEdt, R.id.confirmPassEdt).zip(texts).forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        click(R.id.saveBtn)
    }

    /**
     * Errors of the three layouts in the same order, with null where none shows.
     */
    private fun ChangePasswordActivity.errors() = listOf(R.id.oldPassInputLayout, R.id.newPassInputLayout, R.id.confirmPassInputLayout)
        .map { findViewById<TextInputLayout>(it).error?.toString() }

    /**
     * Resets recorded toasts first, so only a toast caused by action counts, then waits until one
     * appears.
     */
    private fun toastAfter(action: () -> Unit): String? {
        ShadowToast.reset()
        action()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun changePasswordRefusalThenChangeOpensSignInOnce() {
        // The backend password and the locally saved password start out equal.
        ProfileRoutes.password = "oldpass12"
        AppPreferences.preferences.edit().putString(AuthViewModel.SAVED_PASSWORD, "oldpass12").commit()
        launch<ChangePasswordActivity> { activity ->
            assertEquals("The old password is incorrect.", toastAfter { activity.save("wrongpass", "newpass123", "newpass123") })
            // Surrounding spaces in the old and confirm fields are trimmed, so the change is
            // accepted and the backend then holds newpass123.
            assertEquals("Password Changed Successfully Please Login with new password",
                toastAfter { activity.save(" oldpass12 ", "newpass123", "newpass123 ") })
            assertEquals("newpass123", ProfileRoutes.password)
            // Advances the looper clock by 2 s so the delayed move runs. The saved password is
            // then removed and SignInActivity is started exactly once, with one toast since the
            // last reset.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000))
            assertNull(AppPreferences.preferences.getString(AuthViewModel.SAVED_PASSWORD, null))
            assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(1, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun changePasswordValidatesInOrderAndSendsNothingInvalid() = launch<ChangePasswordActivity> { activity ->
        val s = { id: Int -> activity.getString(id) }
        // Blank old (spaces count as blank) and empty new both show errors. The confirm field
        // shows no error while the new password is invalid.
        activity.save(" ", "", "")
        assertEquals(listOf(s(R.string.txt_error_empty_field), s(R.string.txt_error_new_password), null), activity.errors())
        // The padded seven-character new value gets the strong-password hint, while abcd1234
        // passes.
        activity.save("oldpass12", " abc1234 ", "")
        assertEquals(listOf(null, s(R.string.txt_strong_password_end_edt_hint), null), activity.errors())
        // A blank confirm gets the confirm error; a differing confirm gets the mismatch error.
        activity.save("oldpass12", "abcd1234", " ")
        assertEquals(listOf(null, null, s(R.string.txt_error_confirm_password)), activity.errors())
        activity.save("oldpass12", "abcd1234", "abcd12345")
        assertEquals(listOf(null, null, s(R.string.txt_error_confirm_password_match)), activity.errors())
        // loading was never set, so no invalid form reached the backend.
        assertNull(ViewModelProvider(activity)[AuthViewModel::class.java].loading.value)
    }

    @Test
    fun changePasswordEyeIconsToggleMaskingAndKeepTheCursor() = launch<ChangePasswordActivity> { activity ->
        for ((layout, field) in listOf(R.id.oldPassInputLayout to R.id.oldPassEdt, R.id.newPassInputLayout to R.id.newPassEdt,
            R.id.confirmPassInputLayout to R.id.confirmPassEdt)) {
            // The cursor is placed at 3 before toggling.
            val edit = activity.findViewById<EditText>(field).apply { setText("secret99"); setSelection(3) }
            // The eye is the TextInputLayout's end icon, found by Material's own id.
            val eye = activity.findViewById<View>(layout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
            // The first click reveals the text and the second masks it again, and the selection
            // stays at 3 both times.
            eye.performClick()
            assertTrue(edit.transformationMethod is HideReturnsTransformationMethod && edit.selectionStart == 3)
            eye.performClick()
            assertTrue(edit.transformationMethod is PasswordMaskTransformation && edit.selectionStart == 3)
        }
    }
}
