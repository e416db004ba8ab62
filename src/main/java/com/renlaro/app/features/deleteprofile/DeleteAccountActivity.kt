/*
 * Lets the user delete their account only after typing a confirmation word. Text edits enable the
 * delete button, and a click asks the view model to delete. The view model's loading, error and
 * accountDeleted streams then drive the button, show toasts and close the screen.
 */
package com.renlaro.app.features.deleteprofile

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doOnTextChanged
import com.renlaro.app.features.deleteprofile.databinding.ActivityDeleteAccountBinding
import viewbinding.ActivityViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountActivity : AppCompatActivity() {

    val binding by ActivityViewBindingDelegate(ActivityDeleteAccountBinding::class.java, this)
    val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The match is case-sensitive on the trimmed text, so " DELETE " enables the button and
        // "delete" does not; null text becomes the string "null", which keeps it disabled.
        binding.confirmDeleteEdt.doOnTextChanged { text, _, _, _ ->
            binding.btnDelete.isEnabled = text?.trim().toString() == "DELETE"
        }

        binding.btnDelete.setOnClickListener {
            viewModel.deleteAccount()
        }

        // The button is disabled while a deletion runs, so a second click cannot start another; a
        // null value counts as not loading.
        viewModel.loading.observe(this) {
            binding.btnDelete.isEnabled = it != true
        }

        viewModel.error.observe(this) {
            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
        }

        // Any emission closes the screen; the emitted value is never read.
        viewModel.accountDeleted.observe(this) {
            finish()
        }
    }
}
