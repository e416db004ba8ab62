package paymentaccount.connect

import androidx.core.content.edit
import com.google.gson.j_2
import com.google.gson.s_2
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.withContext
import prefs.AppPreferences

internal class LoadPaymentAccountsCoroutine(
    private val fragment: ConnectPaymentAccountFragment,
) {
    suspend operator fun invoke() {
        val user =
            try {
                j_2().b(
                    User::class.java,
                    AppPreferences.preferences.getString("USER", null),
                ) as User?
            } catch (e: s_2) {
                // An unparsable USER entry is dropped so later reads stop failing on it.
                AppPreferences.preferences.edit { remove("USER") }
                null
            }

        // No stored user gives an empty list, and the rows are still updated.
        val paymentAccounts = user?.paymentAccounts ?: emptyList()
        withContext(fragment.mainDispatcher) {
            UpdateVerificationStatesCoroutine(
                fragment = fragment,
                paymentAccounts = paymentAccounts,
            ).invoke()
        }
    }
}
