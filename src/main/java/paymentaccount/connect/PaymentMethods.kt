/*
 * Decides whether a payment method counts as connected.
 */
package paymentaccount.connect

import com.renlaro.app.core.data.model.response.PaymentAccount

/** Whether a payment method is connected: the first account of that platform and transfer type is verified. */
object PaymentMethods {
    /**
     * Only the first matching account counts; no match or a null isVerified gives false.
     */
    @JvmStatic
    fun isConnected(platformType: String, transferType: String, accounts: List<PaymentAccount>): Boolean =
        accounts.firstOrNull { it.platformType == platformType && it.transferType == transferType }?.isVerified == true
}
