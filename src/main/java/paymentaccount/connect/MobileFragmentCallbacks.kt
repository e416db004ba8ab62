/*
 * Passes readiness and activity-result callbacks on to the mobile money fragment. Readiness calls
 * refresh in every lifecycle state except DESTROYED, since that is the only state below
 * INITIALIZED. A RESULT_OK result reloads the payment accounts, and all other result codes are
 * ignored.
 */
package paymentaccount.connect

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import callback.ReadyListener
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment

internal class MobileFragmentCallbacks(
    private val fragment: ConnectFlutterWaveMobileFragment,
) : ActivityResultCallback<ActivityResult>,
    ReadyListener {
    override fun onReady() {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.refresh()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.paymentAccountViewModel.refreshPaymentAccounts()
        }
    }
}
