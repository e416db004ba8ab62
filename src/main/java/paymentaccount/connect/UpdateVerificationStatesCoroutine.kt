/*
 * Sets the bank, mobile money and PayPal rows of the connect screen to a connected or
 * not-connected label and icon, based on a list of payment accounts. It touches views, so it must
 * run on the main thread; LoadPaymentAccountsCoroutine ensures this by calling it inside
 * mainDispatcher.
 */
package paymentaccount.connect

import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.PaymentAccount

internal class UpdateVerificationStatesCoroutine(
    private val fragment: ConnectPaymentAccountFragment,
    private val paymentAccounts: List<PaymentAccount>,
) {
    suspend operator fun invoke() {
        // Each row passes the PaymentMethods.isConnected result for its platform and transfer type
        // pair, which must match the strings that startConnection filters on.
        val isBankConnected = PaymentMethods.isConnected("Flutterwave", "Bank", paymentAccounts)
        ConnectPaymentAccountFragment.updateVerificationState(
            fragment,
            isBankConnected,
            fragment.binding.txtConnectBankAcc,
            fragment.binding.bankVerifiedIv,
            R.string.bank_account_connected,
            R.string.connect_bank_account,
        )

        val isMobileMoneyconnected = PaymentMethods.isConnected("Flutterwave", "Mobile", paymentAccounts)
        ConnectPaymentAccountFragment.updateVerificationState(
            fragment,
            isMobileMoneyconnected,
            fragment.binding.txtConnectMobileMoney,
            fragment.binding.mobileVerifiedIv,
            R.string.mobile_money_connected,
            R.string.connect_mobile_money,
        )

        // The PayPal row is updated even when the remote flag has hidden its button in
        // onViewCreated.
        val isPayPalConnected = PaymentMethods.isConnected("PayPal", "PayPal", paymentAccounts)
        ConnectPaymentAccountFragment.updateVerificationState(
            fragment,
            isPayPalConnected,
            fragment.binding.connectPaypalTv,
            fragment.binding.paypalVerifiedIv,
            R.string.paypal_connected,
            R.string.connect_paypal,
        )
    }
}
