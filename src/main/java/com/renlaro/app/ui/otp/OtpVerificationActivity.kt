/*
 * Verifies a one-time code for one of three flows, chosen from the launch extras: a payment
 * account, a phone number or an email address, each either at sign-up or in a password reset. SMS
 * User Consent starts on open, and the broadcast receiver passes the consent intent to
 * smsResultLauncher, whose result fills the code field. Verify and resend taps go to OtpViewModel,
 * whose states drive the toasts, the resend button and navigationState, which picks the next
 * screen. A two-minute OtpCountDownTimer, started on open and after each successful resend, keeps
 * resend disabled until it ends.
 */
package com.renlaro.app.ui.otp

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.databinding.ActivityOtpverificationBinding
import com.renlaro.app.ui.activity.MainActivity
import com.renlaro.app.ui.password.verifychangepassword.VerifyResetPasswordActivity
import com.renlaro.app.viewmodel.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ActivityViewBindingDelegate as ViewBindingProperty
import receiver.SmsBroadcastReceiver
import messages.setStatusBarColor

@AndroidEntryPoint
class OtpVerificationActivity : BaseActivity(), View.OnClickListener {
    private val binding by ViewBindingProperty(ActivityOtpverificationBinding::class.java, this)
    private val authViewModel: AuthViewModel by viewModels()
    private val otpViewModel: OtpViewModel by viewModels()
    private var isSignup = false
    /**
     * When present, this payment account takes precedence over phone and email in both verify and
     * resend.
     */
    private var paymentAccount: PaymentAccount? = null
    private lateinit var smsBroadcastReceiver: SmsBroadcastReceiver
    private lateinit var smsResultLauncher: ActivityResultLauncher<Intent>
    private var countDownTimer: OtpCountDownTimer? = null
    /**
     * In email mode this holds the email address, which is passed as the email in both verify and
     * resend.
     */
    private var phone = ""
    private var countryCode = ""
    private var isMobileOtpVerification = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.also {
            it.clickListener = this
        }
        setStatusBarColor(R.color.themeColor, false)

        // A null sender lets a message from any number trigger the consent prompt.
        val client = SmsRetriever.getClient(this)
        client.startSmsUserConsent(null)

        // Registered in onCreate because an activity-result launcher has to be registered before
        // the activity is started. The message is only read on RESULT_OK; any other result leaves
        // the field untouched.
        smsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { res ->

            if (res.resultCode == RESULT_OK) {
                res.data?.let {
                    val message = it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

                    // Extract code from message
                    if (!message.isNullOrEmpty()) {
                        // Takes the first run of exactly six digits bounded by word breaks: in
                        // "Code 482913, valid 10 min" it finds 482913, while a seven-digit run is
                        // skipped. With no match, otp is null.
                        val otpRegex = Regex("\\b\\d{6}\\b") // assuming 6-digit code
                        val otpMatch = otpRegex.find(message)
                        val otp = otpMatch?.value
                        binding.otpView.setText(otp)
                    }
                }
            }
        }

        // The receiver hands over the consent intent, which is shown to the user
        smsBroadcastReceiver = SmsBroadcastReceiver().apply {
            listener = { consentIntent -> smsResultLauncher.launch(consentIntent) }
        }

        // Exported, because the SMS_RETRIEVED broadcast is sent by Google Play services from
        // outside this app; only a sender holding Play services' SEND permission reaches it.
        registerReceiver(
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            RECEIVER_EXPORTED
        )

        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.text = getString(R.string.validate_the_OTP)
        phone = (intent.getStringExtra("phone") as String?).toString()
        isMobileOtpVerification =
            intent.getBooleanExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false)
        countryCode = intent.getStringExtra("countryCode") ?: ""
        paymentAccount =
            intent.getParcel<PaymentAccount>("com.renlaro.app.extras.PAYMENT_ACCOUNT")

        // isSignup is sent with email verification, where OtpViewModel turns it into navigation 1
        // (MainActivity) rather than 0 (password reset). The header text depends on both flags.
        if (intent.getBooleanExtra("Signup", false)) {
            isSignup = true
            binding.headerTitle =
                if (isMobileOtpVerification) getString(R.string.verify_mobile)
                else getString(R.string.verify_email)
        } else {
            isSignup = false
            binding.headerTitle =
                if (isMobileOtpVerification) getString(R.string.forget_password)
                else getString(R.string.forgot_password)
        }
        binding.otpResendBtn.paintFlags =
            binding.otpResendBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        otpViewModel.errorMessage.observe(this) { showToast(it) }
        otpViewModel.isLoading.observe(this) { showLoading(it) }
        otpViewModel.verifyState.observe(this) { showToast(it) }
        otpViewModel.resendState.observe(this) { startCountDown() }
        otpViewModel.successState.observe(this) { showToast(it) }
        // loadingState is false while a resend runs and true again if it fails, so the button is
        // disabled during the request. A successful resend instead bumps resendState, which
        // restarts the countdown.
        otpViewModel.loadingState.observe(this) { setResendState(it) }
        otpViewModel.errorState.observe(this) { showToast(it) }
        otpViewModel.navigationState.observe(this) {
            // 0 opens the password reset screen with the same phone, country code and mode; 1
            // opens MainActivity; 2 returns RESULT_OK to the payment flow; any other value is
            // ignored. This screen stays in the back stack.
            when (it) {
                0 -> startActivity(
                    Intent(this, VerifyResetPasswordActivity::class.java)
                        .putExtra("phone", phone)
                        .putExtra("countryCode", countryCode)
                        .putExtra(
                            "com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION",
                            isMobileOtpVerification
                        )
                )

                1 -> startActivity(Intent(this, MainActivity::class.java))
                2 -> setResult(RESULT_OK).also { finish() }
            }
        }

        // The countdown starts on open, so resend stays disabled for the first two minutes.
        startCountDown()
        // Back, from the system or from the toolbar arrow via onClick, reports RESULT_CANCELED
        // with an empty intent. A payment-flow caller can tell this apart from the RESULT_OK sent
        // after verification.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true,
            ) {
                override fun handleOnBackPressed() {
                    setResult(
                        RESULT_CANCELED,
                        Intent()
                    )
                    finish()
                }
            }
        )
    }

    /**
     * true allows a resend: the button is enabled in the theme color and the remaining time is
     * hidden. false disables the button, greys it out and shows the time.
     */
    private fun setResendState(t: Boolean) {
        binding.otpResendBtn.also {
            it.isEnabled = t
            it.setTextColor(
                getColor(
                    if (t) R.color.themeColor else R.color.disableTextColor
                )
            )
        }
        binding.tvTimeRemaining.visibility = if (t) View.GONE else View.VISIBLE
    }

    private fun startCountDown() {
        // The new timer's onTick shows tvTimeRemaining again, and onFinish re-enables resend.
        countDownTimer = OtpCountDownTimer().apply { start() }
        binding.countDownGroup.visibility = View.VISIBLE
        setResendState(false)
    }

    /**
     * The receiver and launcher registered in onCreate are released here. The timer is cancelled
     * so its callbacks stop touching the views of a destroyed screen.
     */
    override fun onDestroy() {
        unregisterReceiver(smsBroadcastReceiver)
        smsResultLauncher.unregister()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == binding.btnVerify) {
            // An empty field only shows a toast and sends no request. Any non-empty text is sent
            // without a length check.
            if (binding.otpView.text.isNullOrEmpty()) {
                showToast("Please enter otp")
            } else {
                // Branch order is payment account first, then phone, then email, matching the
                // resend branch below.
                paymentAccount?.let {
                    otpViewModel.otpVerify(
                        it,
                        binding.otpView.getString()
                    )
                } ?: if (isMobileOtpVerification) {
                    otpViewModel.verifyPhoneAccount(
                        VerifyPhoneAccountOtpRequest(
                            phone,
                            countryCode,
                            binding.otpView.getString()
                        )
                    )
                } else {
                    otpViewModel.verifyEmailAccount(
                        VerifyEmailOtpRequest(
                            phone,
                            binding.otpView.getString(),
                            isSignup
                        )
                    )
                }
            }
        } else if (v == binding.otpResendBtn) {
            paymentAccount?.let {
                otpViewModel.resendDestinationRequest(it)
            } ?: run {
                if (this.isMobileOtpVerification) {
                    otpViewModel.resendPhoneOtp(
                        phone = phone,
                        countryCode = countryCode,
                    )
                } else {
                    otpViewModel.resendEmailOtp(
                        email = phone,
                    )
                }
            }
        } else if (v == binding.tool.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Runs 120200 ms with one-second ticks. onTick truncates by integer division, so the extra 200
     * ms keeps the first tick, which comes slightly after start, at 02:00 rather than 01:59.
     */
    inner class OtpCountDownTimer : CountDownTimer(2 * 60 * 1000 + 200L, 1000L) {
        @SuppressLint("DefaultLocale")
        override fun onTick(p0: Long) {
            binding.tvTimeRemaining.visibility = View.VISIBLE
            // Example: 65400 ms left gives 65 s, so minutes 1 and seconds 5, shown as 01:05.
            val seconds: Long = p0 / 1000
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            val timeString = String.format("%02d:%02d", minutes, remainingSeconds)
            binding.tvTimeRemaining.text = timeString
        }

        override fun onFinish() {
            setResendState(true)
        }
    }
}
