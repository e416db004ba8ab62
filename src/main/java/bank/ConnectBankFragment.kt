/*
 * Shows the method list first, then swaps a child fragment into bankStepContainer when a matching
 * event string arrives over EventBus, tracking which step is on screen. The step number is saved
 * and restored with the state, while the child fragment manager restores the child fragment
 * itself.
 */
package bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.renlaro.app.R
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import com.renlaro.app.ui.paymentaccount.ConnectPayPalFragment
import events.EventBus
import paymentaccount.connect.ConnectPaymentAccountFragment

/**
 * Connecting a payment account in two steps: step 1 lists the methods
 * (ConnectPaymentAccountFragment), step 2 connects the one whose event the method rows post.
 * The skip control shows only where "bank.SKIP_ALLOWED" is not false.
 */
open class ConnectBankFragment : Fragment() {
    /**
     * 0 before the first navigation, 1 for the method list, and 2 for a connect screen.
     */
    var currentStep = 0
        private set

    /**
     * Other event names are ignored. Each match replaces the child, so two events in a row leave
     * the second screen showing.
     */
    private val onEvent: (String) -> Unit = { event ->
        when (event) {
            "connectFlutterwaveBank" -> navigateTo(ConnectFlutterWaveBankFragment(), 2)
            "connectFlutterwaveMobile" -> navigateTo(ConnectFlutterWaveMobileFragment(), 2)
            "connectPayPalAccount" -> navigateTo(ConnectPayPalFragment(), 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_connect_bank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.skip).apply {
            // Missing arguments or a missing key both leave the skip control visible.
            isVisible = arguments?.getBoolean("bank.SKIP_ALLOWED", true) ?: true
            setOnClickListener { requireActivity().finish() }
        }
        if (savedInstanceState == null) navigateTo(ConnectPaymentAccountFragment(), 1) else currentStep = savedInstanceState.getInt(STEP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STEP, currentStep)
    }

    /**
     * The listener is registered only between onStart and onStop, so events posted while the
     * screen is stopped are not handled here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(onEvent)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(onEvent)
        super.onStop()
    }

    fun navigateTo(fragment: Fragment, step: Int) {
        currentStep = step
        childFragmentManager.beginTransaction().replace(R.id.bankStepContainer, fragment).commit()
    }

    private companion object {
        const val STEP = "bank.STEP"
    }
}
