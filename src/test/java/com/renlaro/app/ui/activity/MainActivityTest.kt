/*
 * Tests MainActivity, the launcher screen. It covers landing slides and their dots, the one-time
 * country lookup and the language dialog. It also covers Facebook and Google sign-in results, the
 * remembered login flow, and the log-in and sign-up buttons. The @Before starts the backend and
 * resets analytics events and both social sessions, so each test begins signed out. Social results
 * are fed back with receiveResult on the activity's shadow, and await and settle idle the main
 * looper while backend replies arrive.
 */
package com.renlaro.app.ui.activity

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsTracker
import backend.Backend
import backend.routes.IpInfoRoutes
import backend.routes.LandingRoutes
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.main.MainViewModel.Companion.KEY_LOGIN_FLOW_TYPE
import com.renlaro.app.ui.main.MainViewModel.Companion.KEY_LOGIN_TOKEN
import com.renlaro.app.ui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.AppPreferences

/** Runs the main looper until [done] holds (the backend answers on OkHttp's threads). */
fun await(done: () -> Boolean) {
    // Gives up after 250 rounds of 20 ms, about 5 s.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** Gives a backend call that should change nothing the time to do so. */
fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use reads AppPreferences.preferences afresh.
     */
    private val prefs get() = AppPreferences.preferences
    /**
     * Only the class name is compared against started intents.
     */
    private val signUp = SignUpActivity::class.java.name

    @Before
    fun start() {
        Backend.start()
        // Cleared so assertions see only this test's analytics events.
        AnalyticsTracker.events.clear()
        AccessToken.setCurrentAccessToken(null)
        GoogleSignIn.signedIn = null
    }

    @After
    fun stop() = Backend.stop()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun landingPagesShowWithTheirDots() {
        // Two slides must yield two pager items and two indicator dots, and opening the pager logs
        // exactly one event.
        LandingRoutes.landingPages += listOf(LandingPage("Surveys", "Get paid"), LandingPage("Payouts", "Bank"))
        val binding = launch().get().binding
        await { binding.mainVp.adapter?.itemCount == 2 }
        assertEquals(2, binding.mainIndicator.linearLayout.childCount)
        assertEquals("landing_pager_open", AnalyticsTracker.events.single().first)
    }

    @Test
    fun countryIsLookedUpOnlyWhileNoneIsStored() {
        // The seeded lookup answers country GH for this device.
        IpInfoRoutes.locations["127.0.0.1"] = IpInfoResponse("success", "GH", 5.6, -0.2, "Africa/Accra")
        launch()
        await { AppPreferences.getLocationCountryCode() == "GH" }
        // Once a country is stored, a new launch must not look it up again, so NG survives the
        // settle.
        prefs.edit().putString("location_iso_country_code", "NG").commit()
        launch()
        settle()
        assertEquals("NG", AppPreferences.getLocationCountryCode())
    }

    @Test
    fun languageTextAndIconOpenTheLanguageDialog() {
        val binding = launch().get().binding
        for (control in listOf(binding.changeLanguage, binding.languageIcon)) {
            control.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is AlertDialog && dialog.isShowing)
            dialog.dismiss()
        }
    }

    @Test
    fun facebookLoginReachesTheBackendAndAnUnverifiedUserGoesToSignUpOnce() {
        // The account is seeded as unverified (false), which sends this login to sign-up.
        LandingRoutes.socialAccounts["facebook:fb-1"] = User(email = "f@example.com") to false
        val controller = launch()
        val shadow = shadowOf(controller.get())
        // A cancel without data and one carrying an error both start nothing and leave no access
        // token.
        for (result in listOf(null, Intent().putExtra("error", "denied"))) {
            controller.get().binding.facebook.performClick()
            shadow.receiveResult(shadow.nextStartedActivity, RESULT_CANCELED, result)
            settle()
            assertNull(shadow.nextStartedActivity)
            assertNull(AccessToken.getCurrentAccessToken())
        }
        controller.get().binding.facebook.performClick()
        // The third click starts the login intent; answering it with token fb-1 matches the seeded
        // account.
        val login = shadow.nextStartedActivity
        assertEquals("com.facebook.login.LOGIN", login.action)
        shadow.receiveResult(login, RESULT_OK, Intent().putExtra("access_token", "fb-1"))
        await { shadow.peekNextStartedActivity() != null }
        assertEquals(signUp, shadow.nextStartedActivity.component?.className)
        // After recreation, sign-up must not be started a second time.
        controller.recreate()
        settle()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun googleTokenLogsInAFailedResultChangesNothingAndOnStartSignsOut() {
        // Seeded as verified, so a successful result stores the user instead of going to sign-up.
        LandingRoutes.socialAccounts["google:g-1"] = User(email = "g@example.com") to true
        val controller = launch()
        val activity = controller.get()
        val shadow = shadowOf(activity)
        activity.binding.google.performClick()
        // A cancelled result stores no USER.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, RESULT_CANCELED, null)
        settle()
        assertNull(prefs.getString("USER", null))
        activity.binding.google.performClick()
        // The result carries email and idToken extras; g-1 matches the seeded account.
        val account = Intent().putExtra("email", "g@example.com").putExtra("idToken", "g-1")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, RESULT_OK, account)
        await { prefs.getString("USER", null)?.contains("g@example.com") == true }
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity))
        // Restarting the activity runs onStart, which signs the Google account out.
        controller.pause().stop().start()
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
    }

    @Test
    fun rememberedLoginFlowResumesGoogleOrFacebookAndNothingElse() {
        LandingRoutes.socialAccounts["google:g-2"] = User(email = "r@example.com") to false
        // A remembered flow type and token make launch resume the login. With google and g-2, the
        // unverified account goes straight to sign-up.
        prefs.edit().putString(KEY_LOGIN_FLOW_TYPE, "google").putString(KEY_LOGIN_TOKEN, "g-2").commit()
        var shadow = shadowOf(launch().get())
        await { shadow.peekNextStartedActivity() != null }
        assertEquals(signUp, shadow.nextStartedActivity.component?.className)

        // Facebook with a capital F still starts the Facebook login, while Google with a capital G
        // starts nothing; only lowercase google resumed Google above.
        prefs.edit().putString(KEY_LOGIN_FLOW_TYPE, "Facebook").commit()
        shadow = shadowOf(launch().get())
        assertEquals("com.facebook.login.LOGIN", shadow.nextStartedActivity.action)

        prefs.edit().putString(KEY_LOGIN_FLOW_TYPE, "Google").commit()
        shadow = shadowOf(launch().get())
        settle()
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun logInAndSignUpButtonsOpenTheirScreens() {
        val activity = launch().get()
        // Log in opens SignInActivity; sign up opens SignUpActivity and records sign_up as the
        // latest event.
        activity.binding.btnLogin.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.binding.btnSignUp.performClick()
        assertEquals(signUp, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("sign_up", AnalyticsTracker.events.last().first)
    }
}
