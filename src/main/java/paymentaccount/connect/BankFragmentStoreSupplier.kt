/*
 * Picks one of the host activity's view-model objects by index: 0 gives the ViewModelStore, 1 the
 * default creation extras, 2 the default factory, and any other index the fragment itself.
 */
package paymentaccount.connect

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment

internal class BankFragmentStoreSupplier(
    private val fragment: ConnectFlutterWaveBankFragment,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
}
