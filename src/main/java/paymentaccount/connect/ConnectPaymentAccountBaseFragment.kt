/*
 * Hilt base whose onAttach hands the concrete fragment its coroutine dispatchers, so they are set
 * before any later lifecycle callback uses them.
 */
package paymentaccount.connect

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

/**
 * The Hilt base of ConnectPaymentAccountFragment (its view model comes from Hilt's factory). Once
 * attached it sets the fragment's dispatchers: the stored user is read on Default, views are
 * updated on Main.
 */
@AndroidEntryPoint
abstract class ConnectPaymentAccountBaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for any other subclass, so only ConnectPaymentAccountFragment may extend
        // this base.
        val fragment = this as ConnectPaymentAccountFragment
        fragment.defaultDispatcher = Dispatchers.Default
        fragment.mainDispatcher = Dispatchers.Main
    }
}
