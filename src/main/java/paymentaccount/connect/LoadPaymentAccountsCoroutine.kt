/*
 * Reads the cached user from preferences and hands its payment accounts to
 * UpdateVerificationStatesCoroutine to refresh the connection rows.
 */
package paymentaccount.connect

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renlaro.app.core.data.model.response.User
import kotlinx.coroutines.withContext
import prefs.AppPreferences

internal class LoadPaymentAccountsCoroutine(
    private val fragment: ConnectPaymentAccountFragment,
) {
    suspend operator fun invoke() {
        val user =
            try {
                Gson().fromJson(
                    AppPreferences.preferences.getString("USER", null),
                    User::class.java,
                )
            } catch (e: JsonSyntaxException) {
                // Unparseable JSON is deleted and, like a missing entry, leaves an empty account
                // list.
                AppPreferences.preferences.edit { remove("USER") }
                null
            }

        val paymentAccounts = user?.paymentAccounts ?: emptyList()
        // The view updates need the main thread, while the parsing above runs on whatever
        // dispatcher the caller launched with.
        withContext(fragment.mainDispatcher) {
            UpdateVerificationStatesCoroutine(
                fragment = fragment,
                paymentAccounts = paymentAccounts,
            ).invoke()
        }
    }
}
