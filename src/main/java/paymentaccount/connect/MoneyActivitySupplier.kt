/*
 * Picks one of the activity's own view-model objects by index, in a different order from the
 * fragment suppliers: 0 gives the factory, 1 the ViewModelStore, and any other index the creation
 * extras.
 */
package paymentaccount.connect

import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyAccountActivity

internal class MoneyActivitySupplier(
    private val activity: ConnectMobileMoneyAccountActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
