/*
 * Hosts the bank-connection flow. onCreate inflates the layout, titles the toolbar and places a
 * ConnectBankFragment in skipAccontFrameLayout. The toolbar back icon, the back view and system
 * back all call handleBack. At the fragment's step 2 it moves back to
 * ConnectPaymentAccountFragment as step 1, and in every other case it lets normal back handling
 * run.
 */
package com.renlaro.app.ui.activity

import android.os.Bundle

import androidx.core.os.bundleOf

import bank.ConnectBankFragment

import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityConnectPaymentBinding

import core.ToolbarActivity

import dagger.hilt.android.AndroidEntryPoint

import messages.ToastMessages

import paymentaccount.connect.ConnectPaymentAccountFragment

@AndroidEntryPoint
class ConnectPaymentActivity : ToolbarActivity() {

    private lateinit var binding: ActivityConnectPaymentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConnectPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToastMessages.setStatusBarColor(this, R.color.themeColor, false)


        setToolbarTitle(getString(R.string.label_connect_payment_account_))

        supportFragmentManager.beginTransaction().apply {
            val connectYouBankFrag = ConnectBankFragment().apply {
                // The fragment receives false under the bank.SKIP_ALLOWED key.
                arguments = bundleOf("bank.SKIP_ALLOWED" to false)
            }
            replace(R.id.skipAccontFrameLayout, connectYouBankFrag)
            commit()
        }

        binding.tool.ivBack.setOnClickListener {
            handleBack()
        }


        binding.tool.backView.setOnClickListener {
            handleBack()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    private fun handleBack() {
        // Only the last fragment in the manager's list is checked; if it isn't a
        // ConnectBankFragment, back is handled normally.
        val fragment = supportFragmentManager.fragments.lastOrNull()

        // At step 2 the bank fragment goes back to the payment account screen instead of closing
        if (fragment is ConnectBankFragment && fragment.currentStep == 2) {
            fragment.navigateTo(ConnectPaymentAccountFragment(), 1)
            return
        }

        // Any other case goes to the dispatcher, which runs any enabled callbacks or else the
        // default back behaviour.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        const val defaultStep = 0
    }
}
