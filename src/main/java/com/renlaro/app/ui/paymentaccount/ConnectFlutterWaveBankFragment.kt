/*
 * Form for connecting a bank account: it reuses the shared account form, hides the country field,
 * and drives PaymentAccountViewModel from the add button, then reacts to its events until the
 * accounts refresh and the screen goes back. It is open so another form can reuse the same set-up
 * and observers.
 */
package com.renlaro.app.ui.paymentaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.databinding.FragmentConnectAccountFormBinding
import paymentaccount.connect.BankFragmentStoreSupplier
import prefs.AppPreferences
import viewbinding.FragmentViewBindingDelegate

/** Connects a Flutterwave bank account. */
open class ConnectFlutterWaveBankFragment : Fragment() {
    val binding by FragmentViewBindingDelegate(FragmentConnectAccountFormBinding::class.java, this)
    /**
     * The store and the factory both come from BankFragmentStoreSupplier and are cast on use; the
     * store chosen decides which screens share this view model.
     */
    val paymentAccountViewModel: PaymentAccountViewModel by createViewModelLazy(
        PaymentAccountViewModel::class,
        { BankFragmentStoreSupplier(this, 0)() as ViewModelStore },
        { BankFragmentStoreSupplier(this, 2)() as ViewModelProvider.Factory },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.connect_bank_account)
        // Hidden because the bank request takes its country from the stored location code, not
        // from this field.
        binding.countryCode.isVisible = false
        binding.btnAdd.setOnClickListener {
            paymentAccountViewModel.addPaymentAccount(
                PaymentAccountRequest("Flutterwave", "Bank", binding.accountNumber.text.toString(), AppPreferences.getLocationCountryCode()),
            )
        }
        // it == true treats a null loading as false; outside a BaseActivity host nothing is shown.
        paymentAccountViewModel.loading.observe(viewLifecycleOwner) { (activity as? BaseActivity)?.showLoading(it == true) }
        // Success is a chain: addedAccount starts a refresh, whose accountsRefreshed then pops the
        // screen.
        paymentAccountViewModel.addedAccount.observe(viewLifecycleOwner) { paymentAccountViewModel.refreshPaymentAccounts() }
        paymentAccountViewModel.incorrectBankEvent.observe(viewLifecycleOwner) { toast(R.string.incorrect_bank_account) }
        paymentAccountViewModel.errorEvent.observe(viewLifecycleOwner) { toast(R.string.payment_account_failed) }
        paymentAccountViewModel.accountsRefreshed.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }
    }

    private fun toast(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
