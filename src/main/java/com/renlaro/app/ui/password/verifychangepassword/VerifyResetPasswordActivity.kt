/*
 * Sets a new password for the phone or email account passed in by the OTP screen. Both fields
 * start masked, and each end icon toggles its own field between masked and plain text. On submit,
 * validateInputs checks the fields in a fixed order and marks at most one error. Only when it
 * passes is a phone or email reset request built from the extras and the two entries and sent
 * through VerifyResetPasswordViewModel. A true resetPasswordState shows a confirmation toast and
 * closes the screen.
 */
package com.renlaro.app.ui.password.verifychangepassword

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.databinding.ActivityVerifyChangePasswordBinding
import consent.ConsentHelper
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ActivityViewBindingDelegate as ViewBindingProperty
import messages.setStatusBarColor
import android.text.method.PasswordTransformationMethod as PasswordTransformation
import di.MainDispatcher
import javax.inject.Inject

@AndroidEntryPoint
class VerifyResetPasswordActivity : BaseActivity(), View.OnClickListener {
    @Inject
    lateinit var consentHelper: ConsentHelper

    @Inject
    lateinit var dispatcher: MainDispatcher

    private val binding by ViewBindingProperty(ActivityVerifyChangePasswordBinding::class.java, this)
    private val viewModel: VerifyResetPasswordViewModel by viewModels()
    /**
     * true means the next tap on the end icon reveals the text; it starts true because the field
     * is masked in onCreate. isConfirmVisible does the same for the confirmation field.
     */
    private var isPasswordVisible = true
    private var isConfirmVisible = true
    private var phone = ""
    private var countryCode = ""
    private var isMobileVerification = true
    private val passwordRule by lazy {
        PasswordRules.getRules()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.also {
            it.clickListener = this
        }
        setStatusBarColor(R.color.themeColor, false)
        binding.tool.imgBack.setOnClickListener(this)
        binding.tool.tvHeading.text = getString(R.string.reset_password)
        binding.etNewPass.transformationMethod = PasswordTransformation()
        binding.etCPass.transformationMethod = PasswordTransformation()
        // The two toggle handlers are independent; each touches only its own field, icon and flag.
        binding.tetNewPass.setEndIconOnClickListener {
            // Changing the transformation method can move the cursor, so the position is kept and
            // restored after the switch.
            val selection = binding.etNewPass.selectionStart
            if (isPasswordVisible) {
                binding.etNewPass.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.tetNewPass.endIconDrawable = getDrawable(R.drawable.view)
                isPasswordVisible = false
            } else {
                binding.etNewPass.transformationMethod = PasswordTransformation()
                binding.tetNewPass.endIconDrawable = getDrawable(R.drawable.hide)
                isPasswordVisible = true
            }
            binding.etNewPass.setSelection(selection)
        }
        binding.tetCPass.setEndIconOnClickListener {
            val selection = binding.etCPass.selectionStart
            if (isConfirmVisible) {
                binding.etCPass.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.tetCPass.endIconDrawable = getDrawable(R.drawable.view)
                isConfirmVisible = false
            } else {
                binding.etCPass.transformationMethod = PasswordTransformation()
                binding.tetCPass.endIconDrawable = getDrawable(R.drawable.hide)
                isConfirmVisible = true
            }
            binding.etCPass.setSelection(selection)
        }
        // In email mode, phone holds the email address, which becomes the first field of the email
        // request.
        phone = intent.getStringExtra("phone").toString()
        countryCode = intent.getStringExtra("countryCode").toString()
        isMobileVerification =
            intent.getBooleanExtra("com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION", false)
        passwordRule.toast()
        viewModel.errorMessage.observe(this) { showToast(it) }
        viewModel.isLoading.observe(this) { showLoading(it) }
        // Only true acts; false leaves the screen open with the entries kept.
        viewModel.resetPasswordState.observe(this) { rsp ->
            if (rsp) {
                showToast(getString(R.string.password_changed))
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        // flag is set only in the non-empty branch. When the new password is empty, validateInputs
        // runs only to mark the fields and its result is dropped, so no request is sent.
        var flag: Boolean = false
        if (v == binding.btnSubmit) {
            if (binding.etNewPass.text!!.isEmpty()) {
                binding.tetNewPass.also {
                    val error = getString(R.string.New_Password_required)
                    it.error = error
                    it.errorIconDrawable = null
                    it.isErrorEnabled = error != null
                }
                validateInputs()
            } else {
                binding.tetNewPass.errorOrNull()
                binding.tetCPass.errorOrNull()
                flag = validateInputs()
            }
            if (flag) {
                // isMobileVerification picks the request type; the phone request also carries
                // countryCode, while the email request does not.
                if (isMobileVerification) {
                    viewModel.verifyPhoneAccount(
                        VerifyPhoneAccountResetPasswordRequest(
                            phone,
                            countryCode,
                            binding.etNewPass.getString(),
                            binding.etCPass.getString()
                        )
                    )
                } else {
                    viewModel.verifyEmailAccount(
                        VerifyEmailAccountResetPasswordRequest(
                            phone,
                            binding.etNewPass.getString(),
                            binding.etCPass.getString()
                        )
                    )
                }
            }
        } else if (v == binding.tool.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Checks run in order and the first failure wins, so one message shows at a time: empty new
     * password, fewer than 8 characters, empty confirmation, then mismatch. Example: "abc12345"
     * and "abc12346" pass the first three checks and fail the last, putting same_password_error on
     * the confirmation field. "abc123" entered twice stops at the length check with password_error
     * on the new field, and the confirmation is not checked.
     */
    private fun validateInputs(): Boolean {
        return when {
            binding.etNewPass.getString().isEmpty() -> {
                binding.tetNewPass.also {
                    val error = getString(R.string.new_password_required)
                    it.error = error
                    it.errorIconDrawable = null
                    it.isErrorEnabled = error != null
                }
                false
            }

            binding.etNewPass.getString().length < 8 -> {
                binding.tetNewPass.also {
                    val error = getString(R.string.password_error)
                    it.error = error
                    it.errorIconDrawable = null
                    it.isErrorEnabled = error != null
                }
                false
            }

            binding.etCPass.getString().isEmpty() -> {
                binding.tetNewPass.errorOrNull()
                binding.tetCPass.also {
                    val error = getString(R.string.confirm_password_required)
                    it.error = error
                    it.errorIconDrawable = null
                    it.isErrorEnabled = error != null
                }
                false
            }

            binding.etNewPass.getString() != binding.etCPass.getString() -> {
                binding.tetNewPass.errorOrNull()
                binding.tetCPass.also {
                    val error = getString(R.string.same_password_error)
                    it.error = error
                    it.errorIconDrawable = null
                    it.isErrorEnabled = error != null
                }
                false
            }

            else -> {
                binding.tetNewPass.errorOrNull()
                binding.tetCPass.errorOrNull()
                return true
            }

        }
    }
}
