/*
 * Tests ConnectPaymentActivity, whose only fragment is a ConnectBankFragment showing one step at a
 * time in its child fragment manager. Step 1 is the ConnectPaymentAccountFragment list of methods;
 * step 2 is the bank, mobile-money or PayPal form. Remote-config flags are injected into the
 * active cache and cleared after each test. The stored USER preference decides which rows read as
 * connected, and waitUntil idles the main looper while backend replies arrive.
 */
package com.renlaro.app.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import backend.Backend
import backend.routes.IpInfoRoutes
import backend.routes.PaymentRoutes
import bank.ConnectBankFragment
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import com.renlaro.app.ui.paymentaccount.ConnectPayPalFragment
import config.ConfigSnapshot
import config.RemoteConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import paymentaccount.connect.ConnectPaymentAccountFragment
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class ConnectPaymentActivityTest {
    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
        // Putting null clears the injected flags, so one test's flags never reach the next.
        RemoteConfig.getInstance().parameterHandler.activeCache.put(null)
    }

    /**
     * Each named flag becomes the string "true" in a JSON object: flags("paypal_enabled") caches
     * {"paypal_enabled":"true"}. Flags not named are absent.
     */
    private fun flags(vararg names: String) =
        RemoteConfig.getInstance().parameterHandler.activeCache.put(ConfigSnapshot(JSONObject(names.associateWith { "true" })))

    /**
     * Polls up to 400 times, idling the main looper and sleeping 10 ms between checks, about 4 s,
     * before failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun launch(test: (ConnectPaymentActivity, ConnectBankFragment) -> Unit) =
        Robolectric.buildActivity(ConnectPaymentActivity::class.java).setup().use {
            // single() asserts the activity holds exactly one fragment, the bank flow.
            test(it.get(), it.get().supportFragmentManager.fragments.single() as ConnectBankFragment)
        }

    /**
     * The shown step is the bank fragment's only child; single() fails if a transition left two.
     */
    private fun ConnectBankFragment.step() = childFragmentManager.fragments.single()

    private fun ConnectBankFragment.methods() = step() as ConnectPaymentAccountFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ConnectBankFragment.mobile(): ConnectFlutterWaveMobileFragment {
        // The click replaces step 1 with the mobile-money form. idle() runs the pending
        // transaction before the cast.
        methods().binding.selectMobileMoney.performClick()
        idle()
        return step() as ConnectFlutterWaveMobileFragment
    }

    /**
     * Waits until step 1 is back and its mobile-money row reads the given string. The safe cast
     * keeps polling while a form is still shown.
     */
    private fun mobileRowShows(bank: ConnectBankFragment, text: Int) =
        waitUntil { (bank.step() as? ConnectPaymentAccountFragment)?.binding?.txtConnectMobileMoney?.text == bank.getString(text) }

    @Test
    fun opensTheBankStepAndBackGoesFromStep2ToTheMethodsThenLeaves() = launch { activity, bank ->
        assertEquals(activity.getString(R.string.label_connect_payment_account_), activity.findViewById<TextView>(R.id.toolbar_title).text)
        // The skip control stays hidden inside this activity.
        assertFalse(bank.requireView().findViewById<View>(R.id.skip).isVisible)
        assertEquals(1, bank.currentStep)
        bank.mobile()
        assertEquals(2, bank.currentStep)

        // The toolbar back arrow moves from step 2 to step 1 without leaving. bank.methods() then
        // asserts that step 1 is the methods list.
        activity.findViewById<View>(R.id.ivBack).performClick()
        idle()
        assertEquals(1, bank.currentStep)
        bank.methods()
        assertFalse(activity.isFinishing)

        // On step 1, system back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rowsShowTheStoredAccountsAfterAMalformedUserIsDroppedAndAClickStartsConnecting() {
        // paypal_enabled makes the PayPal row's button visible.
        flags("paypal_enabled")
        // A malformed USER is stored first; the screen must remove it, which the first wait
        // checks.
        AppPreferences.preferences.edit().putString("USER", "{oops").commit()
        launch { activity, bank ->
            waitUntil { !AppPreferences.preferences.contains("USER") }
            val rows = bank.methods().binding
            val accounts = listOf(PaymentAccount(1, "Flutterwave", "Bank", true), PaymentAccount(2, "Flutterwave", "Mobile", false), PaymentAccount(3, "PayPal", "PayPal", true))
            // A valid USER written while the screen is open must refresh the rows. The verified
            // bank and PayPal accounts show connected; the unverified mobile account still offers
            // to connect.
            AppPreferences.preferences.edit().putString("USER", Gson().toJson(User(paymentAccounts = accounts))).commit()
            waitUntil { rows.txtConnectBankAcc.text == activity.getString(R.string.bank_account_connected) }
            assertEquals(bank.getString(R.string.connect_mobile_money), rows.txtConnectMobileMoney.text)
            assertEquals(bank.getString(R.string.paypal_connected), rows.connectPaypalTv.text)
            assertTrue(rows.paypalBtn.isVisible)
            // createdFromResId tells which drawable each status icon was loaded from.
            assertEquals(R.drawable.ic_account_connected, shadowOf(rows.bankVerifiedIv.drawable).createdFromResId)
            assertEquals(R.drawable.ic_account_not_connected, shadowOf(rows.mobileVerifiedIv.drawable).createdFromResId)

            // Bank opens a confirmation dialog and stays on step 1 until the positive button opens
            // the bank form.
            rows.selectBank.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(1, bank.currentStep)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(bank.step() is ConnectFlutterWaveBankFragment)
        }
    }

    @Test
    fun aMobileMoneyAccountIsAddedInTheLookedUpCountryAndThenShowsConnected() {
        // The location lookup is seeded to answer country GH.
        IpInfoRoutes.locations["127.0.0.1"] = IpInfoResponse("success", "GH", 5.6, -0.19, "Africa/Accra")
        launch { activity, bank ->
            val mobile = bank.mobile()
            // The mobile form fills its country code from the looked-up location, which is also
            // stored in preferences.
            waitUntil { mobile.binding.countryCode.text.toString() == "GH" }
            assertEquals("GH", AppPreferences.getLocationCountryCode())

            // A valid number adds a verified mobile account and returns to step 1, whose row then
            // reads connected.
            mobile.binding.accountNumber.setText("0244123456")
            mobile.binding.btnAdd.performClick()
            mobileRowShows(bank, R.string.mobile_money_connected)
            assertEquals(1, bank.currentStep)
            // The backend now holds exactly this one account, with id 1.
            assertEquals(listOf(PaymentAccount(1, "Flutterwave", "Mobile", true)), PaymentRoutes.accounts)
        }
    }

    @Test
    fun aPayPalEmailIsAddedAfterARefusalAndThenShowsConnected() {
        flags("paypal_enabled")
        launch { activity, bank ->
            bank.methods().binding.paypalBtn.performClick()
            idle()
            val form = (bank.step() as ConnectPayPalFragment).binding
            // The first value is refused with the failure toast. A well-formed email is then
            // accepted and step 1 shows PayPal connected.
            form.accountNumber.setText("ama")
            form.btnAdd.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.payment_account_failed) }
            form.accountNumber.setText("ama@example.com")
            form.btnAdd.performClick()
            waitUntil { (bank.step() as? ConnectPaymentAccountFragment)?.binding?.connectPaypalTv?.text == bank.getString(R.string.paypal_connected) }
            assertEquals(listOf(PaymentAccount(1, "PayPal", "PayPal", true)), PaymentRoutes.accounts)
        }
    }

    @Test
    fun aRefusalShowsItsMessageAndWithSmsVerificationTheOtpStepOpens() = launch { activity, bank ->
        val mobile = bank.mobile()
        // A number containing letters is refused: a failure toast, and nothing is stored.
        mobile.binding.accountNumber.setText("12ab")
        mobile.binding.btnAdd.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.payment_account_failed) }
        assertTrue(PaymentRoutes.accounts.isEmpty())

        // With SMS verification on, a valid number stores the account and starts the OTP screen
        // for a result instead of returning to step 1.
        flags("mobile_money_sms_verification_enabled")
        mobile.binding.accountNumber.setText("0244123456")
        mobile.binding.btnAdd.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val otp = shadowOf(activity).nextStartedActivityForResult.intent
        // The OTP intent uses the app-scoped action, is flagged as mobile verification and carries
        // the stored account as a Parcelable.
        assertEquals("com.renlaro.app.actions.OPEN_MOBILE_MONEY_OTP_VERIFICATION", otp.action)
        assertEquals(activity.packageName, otp.`package`)
        assertTrue(otp.getBooleanExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false))
        assertEquals(PaymentRoutes.accounts.single(), otp.getParcelableExtra<PaymentAccount>("com.renlaro.app.extras.PAYMENT_ACCOUNT"))
        // The flow stays on step 2 until the OTP result arrives.
        assertEquals(2, bank.currentStep)

        // Feeding RESULT_OK back as the OTP screen's result returns to step 1 with mobile money
        // shown connected.
        shadowOf(activity).receiveResult(otp, Activity.RESULT_OK, null)
        mobileRowShows(bank, R.string.mobile_money_connected)
    }
}
