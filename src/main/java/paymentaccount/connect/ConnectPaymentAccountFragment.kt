package paymentaccount.connect

import A.A0_2
import Ad.e_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.j_2
import com.google.gson.s_2
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.databinding.FragmentConnectPaymentAccountBinding
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import listeners.EventClickListener
import prefs.AppPreferences
import viewbinding.FragmentViewBindingDelegate

class ConnectPaymentAccountFragment : ConnectPaymentAccountBaseFragment(), View.OnClickListener {
    val binding by FragmentViewBindingDelegate(FragmentConnectPaymentAccountBinding::class.java, this)
    private val viewModel: ConnectMobileMoneyViewModel by viewModels()

    /**
     * Both dispatchers are lateinit and must be set before onResume, or the first access throws.
     */
    internal lateinit var defaultDispatcher: CoroutineDispatcher

    internal lateinit var mainDispatcher: CoroutineDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onResume() {
        super.onResume()

        // The stored user is parsed on defaultDispatcher, and view updates switch to
        // mainDispatcher.
        lifecycleScope.launch(defaultDispatcher) {
            LoadPaymentAccountsCoroutine(this@ConnectPaymentAccountFragment).invoke()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.setClickListener(this)

        // With GONE, the PayPal button takes no layout space when the flag is off.
        val showPaypalAccount = d_2.g().c("paypal_enabled")
        binding.paypalBtn.visibility = if (showPaypalAccount) View.VISIBLE else View.GONE

        viewModel.viewModelScope.launch { FetchCountryCodeCoroutine(viewModel).invoke() }

        // Each update reruns the onResume reload so the rows reflect new accounts.
        viewModel.paymentAccountsUpdated.observe(viewLifecycleOwner, Observer { onResume() })
    }

    override fun onClick(view: View?) {
        if (view == binding.selectBank) {
            startConnection(
                2131886588,
                "Flutterwave",
                "Bank",
                "connectFlutterwaveBank",
            )
        } else if (view == binding.selectMobileMoney) {
            startConnection(
                2131886589,
                "Flutterwave",
                "Mobile",
                "connectFlutterwaveMobile",
            )
        } else if (view == binding.paypalBtn) {
            startConnection(
                2131886587,
                "PayPal",
                "PayPal",
                "connectPayPalAccount",
            )
        }
    }

    /**
     * This reads the stored user the same way as LoadPaymentAccountsCoroutine, dropping an
     * unparsable USER entry.
     */
    fun startConnection(
        titleStringRes: Int,
        platformType: String,
        transferType: String,
        eventName: String,
    ) {
        val user =
            try {
                j_2().b(
                    User::class.java,
                    AppPreferences.preferences.getString("USER", null),
                ) as User?
            } catch (e: s_2) {
                AppPreferences.preferences.edit { remove("USER") }
                null
            }
        val paymentAccounts = user?.paymentAccounts ?: emptyList()
        // Only the first account matching both platform and transfer type is considered.
        val account =
            paymentAccounts.firstOrNull {
                it.platformType == platformType && it.transferType == transferType
            }

        // A verified account opens a dialog instead of the connect flow
        if (account?.isVerified == true) {
            val builder = A0_2(requireContext())
            builder.n(titleStringRes)
            builder.o(2131886142, null)
            // The second button forwards eventName through EventClickListener; the first has no
            // listener.
            builder.p(
                2131886255,
                EventClickListener(
                    eventName,
                    8,
                ),
            )
            builder.r()
        } else {
            // No account, or an unverified one, passes eventName straight to e_2.b().h.
            e_2.b().h(eventName)
        }
    }

    companion object {
        /**
         * Both branches set text and icon, so a row that switches state never keeps stale values.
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
                verifiedIcon.setImageResource(2131165913)
            } else {
                buttonText.text = fragment.getString(disconnectedText)
                verifiedIcon.setImageResource(2131165771)
            }
        }
    }
}
