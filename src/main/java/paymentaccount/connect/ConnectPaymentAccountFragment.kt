/*
 * Shows the bank, mobile money and PayPal connection rows and starts a connect flow when one is
 * tapped. Each row's state comes from the user JSON cached in AppPreferences under "USER".
 * onResume launches LoadPaymentAccountsCoroutine on defaultDispatcher, and that coroutine switches
 * to mainDispatcher to update the views. A tap posts its event name on EventBus, or opens a dialog
 * first when a verified account of that type already exists.
 */
package paymentaccount.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentConnectPaymentAccountBinding
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel
import config.RemoteConfig
import events.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import listeners.EventClickListener
import prefs.AppPreferences
import viewbinding.FragmentViewBindingDelegate

class ConnectPaymentAccountFragment : ConnectPaymentAccountBaseFragment(), View.OnClickListener {
    val binding by FragmentViewBindingDelegate(FragmentConnectPaymentAccountBinding::class.java, this)
    private val viewModel: ConnectMobileMoneyViewModel by viewModels()

    /**
     * Must be assigned before onResume, or the lateinit access throws; cached user data is parsed
     * on this dispatcher.
     */
    internal lateinit var defaultDispatcher: CoroutineDispatcher

    /**
     * Must be assigned before onResume; row views are updated on this dispatcher.
     */
    internal lateinit var mainDispatcher: CoroutineDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch(defaultDispatcher) {
            LoadPaymentAccountsCoroutine(this@ConnectPaymentAccountFragment).invoke()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.setClickListener(this)

        // The flag is read only when the view is created, so a later change shows up only after
        // the view is recreated.
        val showPaypalAccount = RemoteConfig.getInstance().getBoolean("paypal_enabled")
        binding.paypalBtn.visibility = if (showPaypalAccount) View.VISIBLE else View.GONE

        // Runs in the view model's scope, so the lookup keeps going for as long as the view model
        // lives, not just this view.
        viewModel.viewModelScope.launch { FetchCountryCodeCoroutine(viewModel).invoke() }

        // Each update reruns onResume, which reloads the rows from the cached user data.
        viewModel.paymentAccountsUpdated.observe(viewLifecycleOwner, Observer { onResume() })
    }

    override fun onClick(view: View?) {
        if (view == binding.selectBank) {
            startConnection(
                R.string.bank_already_connected,
                "Flutterwave",
                "Bank",
                "connectFlutterwaveBank",
            )
        } else if (view == binding.selectMobileMoney) {
            startConnection(
                R.string.mobile_money_already_connected,
                "Flutterwave",
                "Mobile",
                "connectFlutterwaveMobile",
            )
        } else if (view == binding.paypalBtn) {
            startConnection(
                R.string.paypal_already_connected,
                "PayPal",
                "PayPal",
                "connectPayPalAccount",
            )
        }
    }

    /**
     * Chooses between a confirmation dialog and an immediate connect event for one payment type.
     * Only the first cached account whose platformType and transferType both match counts; for
     * example, the bank row looks for "Flutterwave" and "Bank".
     */
    fun startConnection(
        titleStringRes: Int,
        platformType: String,
        transferType: String,
        eventName: String,
    ) {
        val user =
            try {
                Gson().fromJson(
                    AppPreferences.preferences.getString("USER", null),
                    User::class.java,
                )
            } catch (e: JsonSyntaxException) {
                AppPreferences.preferences.edit { remove("USER") }
                null
            }
        val paymentAccounts = user?.paymentAccounts ?: emptyList()
        val account =
            paymentAccounts.firstOrNull {
                it.platformType == platformType && it.transferType == transferType
            }

        // A verified account opens a dialog instead of the connect flow
        if (account?.isVerified == true) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(titleStringRes)
            builder.setNegativeButton(R.string.payment_dialog_cancel, null)
            // The negative button has no listener and only dismisses the dialog; the positive
            // button hands this row's eventName to EventClickListener.
            builder.setPositiveButton(
                R.string.connect_another_account,
                EventClickListener(
                    eventName,
                    8,
                ),
            )
            builder.show()
        } else {
            // No account, or an unverified one, passes eventName straight to EventBus.getDefault().post.
            EventBus.getDefault().post(eventName)
        }
    }

    companion object {
        /**
         * Sets a row's label and icon from isConnected; the text ids are resolved through the
         * fragment, so it must be attached when this runs.
         */
        fun updateVerificationState(
            fragment: ConnectPaymentAccountFragment,
            isConnected: Boolean,
            buttonText: MaterialTextView,
            verifiedIcon: ShapeableImageView,
            connectedText: Int,
            disconnectedText: Int,
        ) {
            if (isConnected) {
                buttonText.text = fragment.getString(connectedText)
                verifiedIcon.setImageResource(R.drawable.ic_account_connected)
            } else {
                buttonText.text = fragment.getString(disconnectedText)
                verifiedIcon.setImageResource(R.drawable.ic_account_not_connected)
            }
        }
    }
}
