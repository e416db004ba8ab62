/*
 * Lets a signed-in user change their password. Each of three password fields has a show/hide
 * toggle, tracked by its own hidden flag. onClick checks the fields, with validateInputs covering
 * the new and confirm ones, and sends a ChangePasswordRequest through
 * AuthViewModel.changePassword. Outcomes can arrive on two observers, the Result-based
 * changePasswordState and the Boolean changePasswordEvent. On success each one toasts, then 2000
 * ms later clears the saved password and opens the sign-in screen.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels

import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.databinding.ActivityChangePasswordBinding
import com.renlaro.app.ui.signin.SignInActivity as LoginActivity
import com.renlaro.app.viewmodel.AuthViewModel

import common.PasswordMaskTransformation as PasswordTransformation

import dagger.hilt.android.AndroidEntryPoint

import messages.ToastMessages

import screens.ProfileBaseActivity

import viewbinding.ActivityViewBindingDelegate as ViewBindingDelegate

@AndroidEntryPoint
class ChangePasswordActivity : ProfileBaseActivity(), View.OnClickListener {
    private val binding by ViewBindingDelegate(ActivityChangePasswordBinding::class.java, this)
    /**
     * Each flag starts true to match the PasswordTransformation set on its field in onCreate; the
     * end-icon listener flips the flag first and then picks the transformation from the new value.
     */
    private var isOldPassHidden = true
    private var isNewPassHidden = true
    private var isConfirmPassHidden = true

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onClick acts only when the clicked view is saveBtn.
        binding.clickListener = this
        ToastMessages.setStatusBarColor(this, R.color.themeColor, false)
        val toolbar = binding.passwordToolbar
        toolbar.setNavigationOnClickListener { finish() }

        val oldPassInputLayout = binding.oldPassInputLayout
        val oldPassEdt = binding.oldPassEdt

        // Setup old password visibility toggle
        binding.oldPassEdt.transformationMethod = PasswordTransformation()
        oldPassInputLayout.setEndIconOnClickListener {
            // The position is read before swapping the transformation method, so the cursor can be
            // put back in the same place afterwards.
            val cursorPos = oldPassEdt.selectionStart
            isOldPassHidden = !isOldPassHidden
            if (isOldPassHidden) {
                oldPassEdt.transformationMethod = PasswordTransformation()
                // The icon follows the new state: hidden shows ic_eye_visible, shown shows
                // ic_eye_hidden, and the same pairing is used by all three toggles.
                oldPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_visible)
            } else {
                oldPassEdt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                oldPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_hidden)
            }
            oldPassEdt.setSelection(cursorPos)
        }

        // Setup new password visibility toggle
        binding.newPassEdt.transformationMethod = PasswordTransformation()
        binding.newPassInputLayout.setEndIconOnClickListener {
            val cursorPos = binding.newPassEdt.selectionStart
            isNewPassHidden = !isNewPassHidden
            if (isNewPassHidden) {
                binding.newPassEdt.transformationMethod = PasswordTransformation()
                binding.newPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_visible)
            } else {
                binding.newPassEdt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.newPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_hidden)
            }
            // The cursor is put back only when it is no greater than the text length, with a null
            // text counted as length 0.
            if (cursorPos <= binding.newPassEdt.text?.length ?: 0) {
                binding.newPassEdt.setSelection(cursorPos)
            }
        }

        // Setup confirm password visibility toggle
        binding.confirmPassEdt.transformationMethod = PasswordTransformation()
        binding.confirmPassInputLayout.setEndIconOnClickListener {
            val cursorPos = binding.confirmPassEdt.selectionStart
            isConfirmPassHidden = !isConfirmPassHidden
            if (isConfirmPassHidden) {
                binding.confirmPassEdt.transformationMethod = PasswordTransformation()
                binding.confirmPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_visible)
            } else {
                binding.confirmPassEdt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.confirmPassInputLayout.setEndIconDrawable(R.drawable.ic_eye_hidden)
            }
            if (cursorPos <= binding.confirmPassEdt.text?.length ?: 0) {
                binding.confirmPassEdt.setSelection(cursorPos)
            }
        }

        // Three outcomes: success with success=true leads to the delayed move to sign-in; success
        // with success=false toasts the message from the response; a failure toasts the error
        // message, or "Error Occured" when it has none.
        viewModel.changePasswordState.observe(this) {
            it.onSuccess {
                if(it.success){
                    Toast.makeText(this,
                        "Password Changed Successfully Please Login with new password", Toast.LENGTH_SHORT).show()
                    // Runs 2000 ms later on the main looper, so the toast is shown first; the
                    // saved password is cleared before sign-in starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Clear saved credentials
                        viewModel.clearSavedPassword()
                        startActivity(Intent(this, LoginActivity::class.java).apply {
                            // With CLEAR_TOP, if sign-in is already in the task, the activities
                            // above it are removed; this screen itself never calls finish here.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }, 2000)
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }
            it.onFailure {
                Toast.makeText(this, it.message ?: "Error Occured", Toast.LENGTH_SHORT).show()
            }
        }

        // True follows the same path as a successful changePasswordState; false always shows the
        // old-password-incorrect message, whatever the cause.
        viewModel.changePasswordEvent.observe(this) {
            if(it){
                Toast.makeText(this, "Password Changed Successfully Please Login with new password ", Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    // Clear saved credentials
                    viewModel.clearSavedPassword()
                    startActivity(Intent(this, LoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }, 2000)
            }else
            {
                Toast.makeText(this, "Failed to change password. The old password is incorrect.", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onClick(v: View?) {
        if(v == binding.saveBtn){
            // When the old password is empty, isValid stays false, but validateInputs still runs
            // so errors for the new and confirm fields show together with the old-password error.
            var isValid = false
         if(binding.oldPassEdt.text.toString().trim().isEmpty()){
             binding.oldPassInputLayout.error = getString(R.string.txt_error_empty_field)
             binding.oldPassInputLayout.errorIconDrawable = null
             binding.oldPassInputLayout.isErrorEnabled = true
             validateInputs()
            } else {
                // Clear previous errors
                binding.oldPassInputLayout.error = null
                binding.oldPassInputLayout.errorIconDrawable = null
                binding.oldPassInputLayout.isErrorEnabled = false
                binding.newPassInputLayout.error = null
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = false
                binding.confirmPassInputLayout.error = null
                binding.confirmPassInputLayout.errorIconDrawable = null
                binding.confirmPassInputLayout.isErrorEnabled = false
                    isValid = validateInputs()
                }

            // Reached with true only when the old password is non-empty and validateInputs passed;
            // the trimmed values are what get sent.
            if(isValid) {
                // Create request and change password through viewModel
                    val changePasswordRequest = ChangePasswordRequest(
                        oldPassword = binding.oldPassEdt.text.toString().trim(),
                        newPassword = binding.newPassEdt.text.toString().trim(),
                        confirmPassword = binding.confirmPassEdt.text.toString().trim()
                    )

                   viewModel.changePassword(changePasswordRequest)
            }
        }
    }

    /**
     * Checks run in order and only the first failing branch runs: new empty, new shorter than 8,
     * confirm empty, then mismatch. So new "abc" with an empty confirm shows only the length error
     * and leaves the confirm error as it was. New "secret12" (8 chars) with confirm "secret1"
     * passes the length check, fails the match, clears the new-field error and marks confirm.
     */
    private fun validateInputs(): Boolean {

        when {
            binding.newPassEdt.text.toString().trim().isEmpty() -> {
                binding.newPassInputLayout.error = getString(R.string.txt_error_new_password)
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = true
            }
            // Length is measured after trimming, so " abc1234 " becomes 7 characters and fails.
            binding.newPassEdt.text.toString().trim().length <8 -> {
                binding.newPassInputLayout.error = getString(R.string.txt_strong_password_end_edt_hint)
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = true
            }

            // The two branches above never touch the confirm field's error, so an old confirm
            // error can stay visible while the new field fails.
            binding.confirmPassEdt.text.toString().trim().isEmpty() -> {
                binding.newPassInputLayout.error = null
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = false
                binding.confirmPassInputLayout.error = getString(R.string.txt_error_confirm_password)
                binding.confirmPassInputLayout.errorIconDrawable = null
                binding.confirmPassInputLayout.isErrorEnabled = true
            }

            binding.newPassEdt.text.toString().trim() != binding.confirmPassEdt.text.toString().trim()-> {
                binding.newPassInputLayout.error = null
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = false
                binding.confirmPassInputLayout.error = getString(R.string.txt_error_confirm_password_match)
                binding.confirmPassInputLayout.errorIconDrawable = null
                binding.confirmPassInputLayout.isErrorEnabled = true

            }
            else -> {
                binding.newPassInputLayout.error = null
                binding.newPassInputLayout.errorIconDrawable = null
                binding.newPassInputLayout.isErrorEnabled = false
                binding.confirmPassInputLayout.error = null
                binding.confirmPassInputLayout.errorIconDrawable = null
                binding.confirmPassInputLayout.isErrorEnabled = false
                return true
            }
        }
        return false
    }
}
