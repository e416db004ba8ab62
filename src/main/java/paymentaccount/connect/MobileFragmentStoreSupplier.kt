/*
 * Picks one of the host activity's view-model objects by index: 0 gives the ViewModelStore, 1 the
 * default creation extras, and any other index the default factory.
 */
package paymentaccount.connect

import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment

internal class MobileFragmentStoreSupplier(
    private val fragment: ConnectFlutterWaveMobileFragment,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
