/*
 * Runs an email sign-up form. A click on the get-code button clears the field errors, checks the
 * email, then checks the two password fields, and only when all pass does it send a request to the
 * auth view model and log an analytics event. LiveData observed from the view model feeds back
 * into the screen: the loading state and the terms checkbox enable the button, error messages
 * appear on the email field, and a sign-up response opens the OTP screen with request code 1010.
 * When that screen returns cancelled, both password fields are emptied, and a country picker keeps
 * the number field's dial-code prefix current.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.databinding.ActivitySignUpBinding
import com.renlaro.app.ui.signin.SignInActivity
import com.renlaro.app.viewmodel.AuthViewModel
import common.AppInitializer
import common.PasswordMaskTransformation
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ActivityViewBindingDelegate
import di.MainDispatcher
import di.ViewModelFactory
import javax.inject.Inject
import links.LinkClickMovementMethod
import locale.CcpLanguageMapper
import picker.CountryDialogTextProvider
import prefs.AppPreferences
import messages.ToastMessages

@AndroidEntryPoint
class SignUpActivity : BaseActivity(), View.OnClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var mainDispatcher: MainDispatcher

    private val binding by ActivityViewBindingDelegate(ActivitySignUpBinding::class.java, this)
    private val authViewModel: AuthViewModel by viewModels { viewModelFactory }
    private var showEmailField = true
    private var showPhoneField = true
    private val lazyCountries = lazy { mutableListOf<String>() }

    /**
     * Resets the error text, icon and error flag on the email and number layouts only. The
     * password layouts are reset inside validatePasswords instead.
     */
    fun clearFieldErrors() {
        binding.tetEmail.error = null
        binding.tetEmail.errorIconDrawable = null
        binding.tetEmail.isErrorEnabled = false
        binding.tetNumber.error = null
        binding.tetNumber.errorIconDrawable = null
        binding.tetNumber.isErrorEnabled = false
    }

    /**
     * Checks four rules in order and stops at the first failure: empty password, password shorter
     * than 8 characters, empty confirmation, then a mismatch. Each failing branch shows one
     * message and yields false. For example, "abc123" has 6 characters and fails the length rule,
     * so the confirmation is never checked and its layout stays as it was.
     */
    private fun validatePasswords(): Boolean {
        val valid = when {
            binding.signupPasswordInputText.text.toString().isEmpty() -> {
                binding.tetPass.error = getString(R.string.err_enter_new_password)
                binding.tetPass.errorIconDrawable = null
                binding.tetPass.isErrorEnabled = binding.tetPass.error != null
                false
            }

            binding.signupPasswordInputText.text.toString().length < 8 -> {
                binding.tetPass.error = getString(R.string.err_pass_length)
                binding.tetPass.errorIconDrawable = null
                binding.tetPass.isErrorEnabled = binding.tetPass.error != null
                false
            }

            // From this branch on, the password itself has passed, so its error is cleared before
            // the confirmation layout gets a message.
            binding.etCPass.text.toString().isEmpty() -> {
                binding.tetPass.error = null
                binding.tetPass.errorIconDrawable = null
                binding.tetPass.isErrorEnabled = false

                binding.tetCPass.error = getString(R.string.err_confirm_password)
                binding.tetCPass.errorIconDrawable = null
                binding.tetCPass.isErrorEnabled = binding.tetCPass.error != null
                false
            }

            binding.signupPasswordInputText.text.toString() != binding.etCPass.text.toString() -> {
                binding.tetPass.error = null
                binding.tetPass.errorIconDrawable = null
                binding.tetPass.isErrorEnabled = false

                binding.tetCPass.error = getString(R.string.err_password_mismatch)
                binding.tetCPass.errorIconDrawable = null
                binding.tetCPass.isErrorEnabled = binding.tetCPass.error != null
                false
            }

            else -> {
                binding.tetPass.error = null
                binding.tetPass.errorIconDrawable = null
                binding.tetPass.isErrorEnabled = false

                binding.tetCPass.error = null
                binding.tetCPass.errorIconDrawable = null
                binding.tetCPass.isErrorEnabled = false
                true
            }
        }
        return valid
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED, and 1010 is the request code passed when the OTP
     * screen is started from the signUpResponse observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clear the password fields when the launched screen was cancelled
        if (requestCode == 1010 && resultCode == 0) {
            binding.signupPasswordInputText.setText("")
            binding.etCPass.setText("")
        }
    }

    override fun onClick(view: View) {
        if (view == binding.tvSignIn) {
            // A true "from" extra marks a screen opened from sign-in, so going back returns there
            // instead of stacking a new one. Otherwise sign-in is opened carrying the same extra.
            if (intent.getBooleanExtra("from", false)) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                startActivity(
                    Intent(
                        this,
                        SignInActivity::class.java
                    ).apply { putExtra("from", true) }
                )
            }
        } else if (view == binding.getCodeBtn) {

            // Reset error states for all fields before validation
            clearFieldErrors()

            // A null text gives false without showing any message.
            val emailText = binding.etEmail.text
            // Check if email is missing or empty
            val isEmailValid = if (emailText == null) {
                false
            } else if (emailText.isEmpty()) {
                binding.tetEmail.error = getString(R.string.err_enter_email)
                binding.tetEmail.errorIconDrawable = null
                binding.tetEmail.isErrorEnabled = binding.tetEmail.error != null
                false // Return false if email is empty
            } else if (!emailText.toString().isValidEmail()) {
                binding.tetEmail.error = getString(R.string.err_invalid_email)
                binding.tetEmail.errorIconDrawable = null
                binding.tetEmail.isErrorEnabled = binding.tetEmail.error != null
                false // Return false if email format is incorrect
            } else {
                // Clear error if email is valid
                clearFieldErrors()
                // Running validatePasswords here shows password errors as soon as the email is
                // valid, and the check below runs it again on the same text. With an empty or
                // malformed email, the && short-circuits, so no password errors are shown.
                validatePasswords()
            }


            // If email is valid, proceed to password validation
            if (isEmailValid && validatePasswords())  {

                // Prepare the request
                val signUpEmailRequest = SignUpEmailRequest(
                    email = binding.etEmail.text.toString(),
                    password = binding.signupPasswordInputText.text.toString(),
                    password_confirmation = binding.etCPass.text.toString(),
                    role_id = "2",
                    fcmToken = AppPreferences.preferences.getString("PushToken", "").toString(),
                    referral_code = binding.referralCodeEdt.text.toString()
                )

                // The outcome comes back through the signUpResponse, errorMessage and emailError
                // observers registered in onCreate.
                authViewModel.signUpWithEmail(signUpEmailRequest)
                // The entered email address is sent as a property of the analytics event.
                analyticsTracker.trackEvent(
                    "sign_up_get_code",
                    mapOf("email" to binding.etEmail.text.toString())
                )

            }
        } else if (view == binding.tool.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.setClickListener(this)

        // Use ToastMessages to set the status bar color
        ToastMessages.setStatusBarColor(this, R.color.white, false)

        binding.apply {
            setupCountryCodePicker()
            // Sets the prefix from the country selected at start. setupCountryCodePicker has just
            // installed a listener that rebuilds the prefix, with the same three trailing spaces,
            // on every change.
            tetNumber.prefixText =
                String.format("+${binding.ccp.selectedCountryCode}   ", *arrayOfNulls(0))
        }

        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.text = getString(R.string.sign_up)

        // Both password fields start masked. Each end icon then flips its field between this mask
        // and null, which shows plain text.
        binding.signupPasswordInputText.transformationMethod = PasswordMaskTransformation()
        binding.etCPass.transformationMethod = PasswordMaskTransformation()

        binding.tetPass.setEndIconOnClickListener {
            binding.signupPasswordInputText.apply {
                transformationMethod =
                    if (transformationMethod == null) PasswordMaskTransformation() else null
            }
        }

        binding.tetCPass.setEndIconOnClickListener {
            binding.etCPass.apply {
                transformationMethod =
                    if (transformationMethod == null) PasswordMaskTransformation() else null
            }
        }
        // The clear is posted, so it runs after the main-thread work already queued during
        // creation, and any text put into the field by then is emptied as well.
        binding.signupPasswordInputText.post {
            binding.signupPasswordInputText.setText("")
        }

        val switchButton = binding.referralCodeLabel
        val referralCodeEdt = binding.referralCodeEdt
        // Toggles the referral field. The checkbox top margin is set to 400 while the field is
        // hidden and 70 while it is shown; setMargins takes these values as pixels.
        switchButton.setOnClickListener {
            if (referralCodeEdt.visibility == View.VISIBLE) {
                referralCodeEdt.visibility = View.GONE
                switchButton.text = getString(R.string.have_referral_code)
                setMargins(binding.checkboxAgree, top = 400)
            } else {
                referralCodeEdt.visibility = View.VISIBLE
                switchButton.text = getString(R.string.cancel)
                setMargins(binding.checkboxAgree, top = 70)
            }
        }


        // A null loading value counts as not loading; the terms checkbox must be ticked as well.
        authViewModel.loading.observe(this) { isLoading ->
            binding.getCodeBtn.isEnabled = isLoading != true && binding.checkboxAgree.isChecked
        }
        // Both this observer and emailError write to the email layout, and a null message clears
        // its error text.
        authViewModel.errorMessage.observe(this) { message ->
            binding.tetEmail.error = message?.toString()
        }
        // The email is passed to the OTP screen under the "phone" extra.
        authViewModel.signUpResponse.observe(this) {
            clearFieldErrors()
            // The backend sent the email its code: the OTP screen verifies it (back there cancels).
            startActivityForResult(
                Intent().setClassName(this, "com.renlaro.app.ui.otp.OtpVerificationActivity")
                    .putExtra("Signup", true).putExtra("phone", binding.etEmail.text.toString()), 1010
            )
        }
        authViewModel.emailError.observe(this) { message ->
            binding.tetEmail.error = message?.toString()
        }

        // The checkbox listener sets the button from the tick alone. The loading observer above
        // also requires that loading is not true.
        binding.getCodeBtn.isEnabled = binding.checkboxAgree.isChecked
        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            binding.getCodeBtn.isEnabled = isChecked
        }

        val termsAndCon = getString(R.string.terms_amp_condition_recent)
        // The terms string is parsed as HTML so its links become clickable spans. The movement
        // method below opens each tapped URL in WebActivity under the "data" extra, which is the
        // key WebActivity reads.
        binding.textViewTermsConditions.text = Html.fromHtml(termsAndCon, Html.FROM_HTML_MODE_LEGACY)
        binding.textViewTermsConditions.apply {
            // The one-element array makes this loop run exactly once, on the terms view itself.
            arrayOf(
                this
            ).forEach {
                movementMethod = LinkClickMovementMethod().apply {
                    onLinkClick = { url ->
                        Intent(this@SignUpActivity, WebActivity::class.java).apply {
                            putExtra("data", url)
                        }.let { startActivity(it) }
                    }
                }
            }
        }

        binding.setHeaderTitle(getString(R.string.sign_up_title))

        AppInitializer.ensureInitialized()


    }

    /**
     * Replaces all four margins, so left, right and bottom become 0. The cast throws if the view's
     * layout params are not MarginLayoutParams.
     */
    private fun setMargins(view: View, top: Int) {
        val layoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, top, 0, 0)
        view.layoutParams = layoutParams
    }

    private fun setupCountryCodePicker() {
        binding.ccp.let {
            // The picker's language follows the language saved in AppPreferences.
            it.changeDefaultLanguage(CcpLanguageMapper.fromCode(AppPreferences.getLanguage()))
            it.setCustomDialogTextProvider(CountryDialogTextProvider)
            it.setOnCountryChangeListener {
                binding.tetNumber.prefixText = "+${binding.ccp.selectedCountryCode}   "
            }
        }
    }
}
