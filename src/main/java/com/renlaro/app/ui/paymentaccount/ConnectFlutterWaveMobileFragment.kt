/*
 * Form for connecting a mobile-money number: an IP lookup through the activity's
 * ConnectMobileMoneyViewModel fills the country code, and the add button sends number and code to
 * PaymentAccountViewModel. Events from both view models go to MobileFragmentActionHandler
 * instances; MobileFragmentCallbacks takes the OTP result and the country-ready signal.
 */
package com.renlaro.app.ui.paymentaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.databinding.FragmentConnectAccountFormBinding
import kotlinx.coroutines.launch
import paymentaccount.connect.FetchCountryCodeCoroutine
import paymentaccount.connect.MobileFragmentActionHandler
import paymentaccount.connect.MobileFragmentCallbacks
import paymentaccount.connect.MobileFragmentStoreSupplier
import prefs.AppPreferences
import viewbinding.FragmentViewBindingDelegate

/** Connects a Flutterwave mobile-money number in the country the IP lookup gives. */
class ConnectFlutterWaveMobileFragment : Fragment() {
    val binding by FragmentViewBindingDelegate(FragmentConnectAccountFormBinding::class.java, this)
    /**
     * The store and the factory come from MobileFragmentStoreSupplier, cast on use, so which
     * screens share this view model is decided there.
     */
    val paymentAccountViewModel: PaymentAccountViewModel by createViewModelLazy(
        PaymentAccountViewModel::class,
        { MobileFragmentStoreSupplier(this, 0)() as ViewModelStore },
        { MobileFragmentStoreSupplier(this, 2)() as ViewModelProvider.Factory },
    )
    /**
     * Scoped to the host activity, so the country code and its loading state outlive this
     * fragment's view.
     */
    private val countryViewModel: ConnectMobileMoneyViewModel by activityViewModels()
    private val callbacks = MobileFragmentCallbacks(this)
    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is created; results go to callbacks.
     */
    val otpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callbacks)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.connect_mobile_money)
        binding.btnAdd.setOnClickListener {
            // The country code sent is whatever the field shows, which refresh fills from the
            // stored location code.
            paymentAccountViewModel.addPaymentAccount(
                PaymentAccountRequest("Flutterwave", "Mobile", binding.accountNumber.text.toString(), binding.countryCode.text.toString()),
            )
        }
        paymentAccountViewModel.loading.observe(viewLifecycleOwner, MobileFragmentActionHandler(this, 0))
        countryViewModel.loading.observe(viewLifecycleOwner, MobileFragmentActionHandler(this, 0))
        paymentAccountViewModel.addedAccount.observe(viewLifecycleOwner, MobileFragmentActionHandler(this, 1))
        // Both failure kinds share one handler here, unlike the bank form, which shows a different
        // toast for each.
        paymentAccountViewModel.errorEvent.observe(viewLifecycleOwner, MobileFragmentActionHandler(this, 2))
        paymentAccountViewModel.incorrectBankEvent.observe(viewLifecycleOwner, MobileFragmentActionHandler(this, 2))
        // With the accounts refreshed, back returns to the list of methods (or leaves).
        paymentAccountViewModel.accountsRefreshed.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }
        countryViewModel.countryCodeLoaded.observe(viewLifecycleOwner) { callbacks.onReady() }
        // Runs in the activity-scoped view model's scope, so the lookup is not cancelled with this
        // view; every new view starts another one.
        countryViewModel.viewModelScope.launch { FetchCountryCodeCoroutine(countryViewModel).invoke() }
    }

    fun showProgress() = (activity as? BaseActivity)?.showProgress()

    fun hideProgress() = (activity as? BaseActivity)?.hideProgress()

    /** Shows the country code that the IP lookup stored. */
    fun refresh() {
        // orEmpty shows a blank field when no code is stored.
        binding.countryCode.text = AppPreferences.getLocationCountryCode().orEmpty()
    }
}
