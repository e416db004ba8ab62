/*
 * Collects a first name and, on submit, asks ActivationViewModel to regenerate an OTP and register
 * using Places.email and the trimmed name. LiveData observers report each outcome as a toast, and
 * a successful register closes the screen. The loading state disables the submit button. The
 * toolbar navigation icon and system back both route through a Yes/No exit dialog.
 */
package com.renlaro.app.ui.activation

import android.os.Bundle
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged

import base.BaseActivity

import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityActivationFlowBinding

import common.DialogBuilder
import app.adapter.InputLayoutErrors

import dagger.hilt.android.AndroidEntryPoint

import viewbinding.ActivityViewBindingDelegate as ViewBindingDelegate

@AndroidEntryPoint
class ActivationActivity : BaseActivity() {
    private val binding by ViewBindingDelegate(ActivityActivationFlowBinding::class.java, this)
    private val viewModel: ActivationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.activationToolbar.setNavigationOnClickListener { showExitDialog() }
        // The enabled callback catches every system back press, so back closes the screen only
        // through the dialog's Yes button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        // Any non-empty text clears the error at once, even whitespace only; validateFirstName
        // trims, so "  " still fails on the next submit.
        binding.firstNameEdt.doAfterTextChanged {
            if (!it.isNullOrEmpty()) binding.firstNameInputLayout.error = null
        }

        binding.btnSubmit.setOnClickListener {
            // A failed validation stops both view model calls below.
            if (!validateFirstName()) return@setOnClickListener
            // Both calls are issued back to back, and register does not wait for the OTP result;
            // each outcome comes back through its own observer below.
            viewModel.regenerateOtp(Places.email)
            viewModel.register(Places.email, binding.firstNameEdt.text.toString().trim())
        }

        viewModel.otpRegenerateState.observe(this) { result ->
            result.onSuccess {
                Toast.makeText(this, if (it) "Generating new Otp" else "Generating Otp Failed", Toast.LENGTH_SHORT).show()
            }.onFailure { error ->
                Toast.makeText(this, error.message ?: "Error", Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.registerState.observe(this) { result ->
            result.onSuccess {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                // A successful register closes the screen without the exit dialog.
                if (it.success) {
                    finish()
                }
            }.onFailure { error ->
                Toast.makeText(this, error.message ?: "Error", Toast.LENGTH_SHORT).show()
            }
        }

        // While isLoading is true the submit button is disabled, so further taps can't start
        // another submit.
        viewModel.isLoading.observe(this) { loading ->
            binding.btnSubmit.isEnabled = !loading
        }
    }

    private fun showExitDialog() {
        DialogBuilder(this).apply {
            setTitle(R.string.txt_exit_dailog_title)
            setMessage(R.string.txt_exit_dailog_message)
            // No has no listener, so the screen stays open; only Yes calls finish.
            setNegativeButton(R.string.txt_no, null)
            setPositiveButton(R.string.txt_yes) { _, _ -> finish() }
            show()
        }
    }

    /**
     * Trims before checking, so an all-space name counts as empty and shows first_name_required;
     * otherwise it clears any shown error and returns true.
     */
    private fun validateFirstName(): Boolean {
        val name = binding.firstNameEdt.text.toString().trim()
        return if (name.isEmpty()) {
            InputLayoutErrors.showError(binding.firstNameInputLayout, R.string.first_name_required)
            false
        } else {
            binding.firstNameInputLayout.error = null
            true
        }
    }
}
