/*
 * Robolectric tests of OtpVerificationActivity in its three modes: email sign-up, phone password
 * reset and payment-account check, each opened by an Intent built once as a field. Each test
 * starts the in-process backend, seeds OtpRoutes with one known code per destination, and stops
 * the backend afterwards so routes and state start empty again. Answers to the screen's requests
 * arrive off the main thread, so waitFor and toastSaid poll while idling the main looper. The
 * verify and next extensions type a code, tap verify and then take the activity that the screen
 * starts next.
 */
package com.renlaro.app.ui.otp

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.routes.OtpRoutes
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.activity.MainActivity
import com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordActivity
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

/** Idles the main looper until [done] holds (backend answers arrive from OkHttp's threads). */
fun waitFor(done: () -> Boolean) {
    // Fails with an IllegalStateException saying timed out after ten seconds of real time; idle()
    // runs only tasks that are already due and does not advance the looper clock, so delayed work
    // such as a countdown tick does not run here.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(getMainLooper()).idle()
        // The short sleep gives background threads time to post their results before the next
        // check.
        Thread.sleep(10)
    }
}

/**
 * Matches only when the latest toast equals the text exactly; a toast with any other text keeps it
 * waiting until the timeout.
 */
fun toastSaid(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

@RunWith(RobolectricTestRunner::class)
class OtpVerificationActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The extra that puts the screen in phone mode; the account intent reuses it, and the reset
     * test checks that it is passed on.
     */
    private val mobile = "com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION"
    private val email = Intent(app, OtpVerificationActivity::class.java).putExtra("phone", "ada@x.io").putExtra("Signup", true)
    /**
     * The backend builds a phone key from the country code followed by the number, so this
     * destination is phone:+2335551234.
     */
    private val phone = Intent(app, OtpVerificationActivity::class.java)
        .putExtra("phone", "5551234").putExtra("countryCode", "+233").putExtra(mobile, true)
    /**
     * Account mode is reached by an implicit action limited to this package; the account's 7 lines
     * up with the seeded account:7 key.
     */
    private val account = Intent("com.renlaro.app.actions.OPEN_MOBILE_MONEY_OTP_VERIFICATION").setPackage(app.packageName)
        .putExtras(bundleOf("com.renlaro.app.extras.PAYMENT_ACCOUNT" to PaymentAccount(7, "Flutterwave", "Mobile"), mobile to true))

    @Before
    fun start() {
        Backend.start()
        // This must follow Backend.start, because start runs OtpRoutes.install, which clears
        // sentCodes. Each destination gets a different code, so a code sent to one cannot pass for
        // another.
        OtpRoutes.sentCodes.putAll(mapOf("email:ada@x.io" to "111111", "phone:+2335551234" to "222222", "account:7" to "333333"))
    }

    @After
    fun stop() = Backend.stop()

    /**
     * setup drives the activity through create, start and resume until it is visible.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(OtpVerificationActivity::class.java, intent).setup()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Sets the code field and taps verify, then returns the same activity so calls can be chained.
     */
    private fun Activity.verify(code: String) = apply {
        findViewById<TextView>(R.id.otpView).text = code
        findViewById<View>(R.id.btnVerify).performClick()
    }
    /**
     * Waits until an activity start is recorded, then removes it from the shadow's queue, so a
     * second call needs a second start.
     */
    private fun Activity.next() = shadowOf(this).run { waitFor { peekNextStartedActivity() != null }; nextStartedActivity }

    @Test
    fun opensInEachModeShowingWhereTheCodeWent() {
        // Checks that the manifest resolves the account action to this activity before the test
        // opens it with that intent.
        assertEquals(OtpVerificationActivity::class.java.name, app.packageManager.resolveActivity(account, 0)!!.activityInfo.name)
        val byEmail = open(email).get()
        assertEquals(app.getString(R.string.validate_the_OTP), byEmail.text(R.id.tvHeading))
        assertEquals(app.getString(R.string.verify_email), byEmail.text(R.id.tvHeader))
        // Phone and account modes both show the forget-password header.
        assertEquals(app.getString(R.string.forget_password), open(phone).get().text(R.id.tvHeader))
        assertEquals(app.getString(R.string.forget_password), open(account).get().text(R.id.tvHeader))
    }

    @Test
    fun approvedSmsFillsTheSixDigitCode() {
        val screen = open(phone).get()
        // A retrieved-SMS broadcast that carries a consent intent whose action, consent, is
        // checked below.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(0)).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent"))
        // Sent without SmsRetriever.SEND_PERMISSION, the broadcast must start nothing, so the
        // screen only accepts senders that hold that permission.
        screen.sendBroadcast(sms)
        shadowOf(getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        // The same broadcast sent with the permission must launch the consent intent for a result.
        screen.sendBroadcast(sms, SmsRetriever.SEND_PERMISSION)
        shadowOf(getMainLooper()).idle()
        val asked = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("consent", asked.action)
        // The message holds the seven-digit run 1234567 before 654321, and only 654321 may reach
        // the field, so a longer run of digits must not be read as the code.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Not 1234567: 654321."))
        assertEquals("654321", screen.text(R.id.otpView))
    }

    @Test
    fun emptyWrongAndUnsentCodesAreRefused() {
        // An empty code is refused with an immediate toast, with no wait for the backend.
        val screen = open(email).get().verify("")
        assertEquals("Please enter otp", ShadowToast.getTextOfLatestToast())
        // 222222 is the phone's code, not this email's, so OtpRoutes.verify answers 422 "The OTP
        // is not valid", which must appear as a toast.
        screen.verify("222222")
        toastSaid("The OTP is not valid")
        Backend.stop()
        screen.verify("111111")
        waitFor { ShadowToast.getTextOfLatestToast().orEmpty().contains("127.0.0.1") }
    }

    @Test
    fun rightCodeLeadsOnInEachMode() {
        assertEquals(MainActivity::class.java.name, open(email).get().verify("111111").next().component!!.className)
        // Phone reset must open VerifyResetPasswordActivity with the number, country code and mode
        // passed on; verifying through the phone route also puts the destination into
        // resetAllowed.
        val reset = open(phone).get().verify("222222").next()
        assertEquals(VerifyResetPasswordActivity::class.java.name, reset.component!!.className)
        assertEquals(listOf("5551234", "+233"), listOf(reset.getStringExtra("phone"), reset.getStringExtra("countryCode")))
        assertTrue(reset.getBooleanExtra(mobile, false) && "phone:+2335551234" in OtpRoutes.resetAllowed)
        // Account mode starts nothing; it must finish with RESULT_OK.
        val payment = open(account).get().verify("333333")
        waitFor { payment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
    }

    @Test
    fun resendWaitsForTheCountdownAndSendsPerMode() {
        // Cleared so that each resend shows up as a new key in sentCodes.
        OtpRoutes.sentCodes.clear()
        for ((intent, destination) in listOf(phone to "phone:+2335551234", email to "email:ada@x.io", account to "account:7")) {
            val screen = open(intent).get()
            val resend = screen.findViewById<TextView>(R.id.otpResendBtn)
            // The countdown starts at two minutes, and resend stays disabled until the countdown
            // ends.
            assertEquals("02:00", screen.text(R.id.tvTimeRemaining))
            assertFalse(resend.isEnabled)
            // idleFor advances the paused looper's clock, so one second ticks the timer once, from
            // 02:00 to 01:59.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("01:59", screen.text(R.id.tvTimeRemaining))
            // Another 120 seconds (121 in all) runs past zero, which enables resend.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120))
            assertTrue(resend.isEnabled)
            resend.performClick()
            // The countdown restarts at 02:00 after the send; the send route must have stored a
            // code under this mode's key, and resend must be disabled again.
            waitFor { screen.text(R.id.tvTimeRemaining) == "02:00" }
            assertTrue(OtpRoutes.sentCodes.containsKey(destination) && !resend.isEnabled)
        }
    }

    @Test
    fun backAndArrowCancelAndDestroyReleasesTheReceiver() {
        // System back and the toolbar arrow must both finish the screen with RESULT_CANCELED.
        val back = open(phone).apply { get().onBackPressed() }
        val arrow = open(email).apply { get().findViewById<View>(R.id.imgBack).performClick() }
        for (screen in listOf(back, arrow)) {
            assertTrue(screen.get().isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).resultCode)
            screen.destroy()
        }
        // After both screens are destroyed, no SmsBroadcastReceiver may remain registered on the
        // application.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is receiver.SmsBroadcastReceiver })
    }
}
