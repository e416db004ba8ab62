/*
 * Shows a confirmation screen whose submit button and system back press both call
 * navigateToDashboard. The callback is registered enabled, so back never simply closes this
 * screen. Clicks reach onClick, which reacts only to the submit button.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.renlaro.app.databinding.ActivityTaskSubmittedBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ActivityViewBindingDelegate
import helpers.BackPressedCallback

@AndroidEntryPoint
class TaskSubmittedActivity : BaseActivity(), View.OnClickListener {
    private val binding by ActivityViewBindingDelegate(ActivityTaskSubmittedBinding::class.java, this)

    override fun onClick(view: View) {
        if (view == binding.btnSubmit) {
            navigateToDashboard()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.btnSubmit.setOnClickListener(this)

        // Back press behaves like the submit button
        onBackPressedDispatcher.addCallback(BackPressedCallback(true) { navigateToDashboard() })
    }
}
