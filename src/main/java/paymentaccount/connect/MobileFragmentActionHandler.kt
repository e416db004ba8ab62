/*
 * Handles a value from the mobile money connect fragment according to index. Index 0 treats the
 * value as a loading flag and toggles progress. Index 1 treats it as the newly added
 * PaymentAccount, and any other index shows a failure toast. For an added account, a remote flag
 * decides between opening OTP verification through an in-app intent and refreshing the account
 * list right away.
 */
package paymentaccount.connect

import android.content.Intent
import androidx.core.os.bundleOf
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import config.RemoteConfig
import messages.ToastMessages

internal class MobileFragmentActionHandler(
    private val fragment: ConnectFlutterWaveMobileFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (index) {
            0 -> {
                // For index 0 the value must be a non-null Boolean, or the !! throws.
                val isLoading = (p0 as Boolean?)!!
                if (isLoading) {
                    fragment.showProgress()
                } else {
                    fragment.hideProgress()
                }
            }

            1 -> {
                val paymentAccount = p0 as PaymentAccount?

                if (RemoteConfig.getInstance().getBoolean("mobile_money_sms_verification_enabled")) {
                    // setPackage limits the action to this app's own package; the OTP path needs a
                    // non-null account because of the !! below.
                    fragment.otpLauncher.launch(
                        Intent("com.renlaro.app.actions.OPEN_MOBILE_MONEY_OTP_VERIFICATION")
                            .setPackage(fragment.requireContext().packageName)
                            .apply {
                                putExtras(
                                    bundleOf(
                                        "com.renlaro.app.extras.PAYMENT_ACCOUNT" to paymentAccount!!,
                                        "com.renlaro.app.extras.IS_MOBILE_OTP_VERIFICATION" to true,
                                    ),
                                )
                            },
                    )
                } else {
                    fragment.paymentAccountViewModel.refreshPaymentAccounts()
                }
            }

            else -> {
                (fragment.activity as? BaseActivity)?.let { activity ->
                    ToastMessages.showMessage(activity, fragment.getString(R.string.payment_account_failed))
                }
            }
        }
    }
}
