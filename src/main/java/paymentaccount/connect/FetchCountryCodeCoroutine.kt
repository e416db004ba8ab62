/*
 * Makes sure a country code is cached in preferences and fetches it from the IP info repository
 * only when none is stored. countryCodeLoaded fires in every case, even after an error, so
 * observers cannot assume the key is set.
 */
package paymentaccount.connect

import androidx.core.content.edit
import com.renlaro.app.ui.paymentaccount.ConnectMobileMoneyViewModel
import network.ApiError
import network.ApiSuccess
import prefs.AppPreferences
import timber.log.Timber

internal class FetchCountryCodeCoroutine(
    private val model: ConnectMobileMoneyViewModel,
) {
    suspend operator fun invoke() {
        val preferences = AppPreferences.preferences
        val countryCode = preferences.getString("location_iso_country_code", null)

        if (!countryCode.isNullOrEmpty()) {
            model.countryCodeLoaded.value = Unit
        } else {
            model.showLoading()

            val response = model.ipInfoUseCase.ipInfoRepository.fetchIpInfo()
            if (response is ApiSuccess) {
                val responseCountryCode = response.data?.countryCode

                // If the code is null, putString stores nothing for the key, so the next run finds
                // it empty and fetches again.
                AppPreferences.preferences.edit {
                    putString("location_iso_country_code", responseCountryCode)
                }
            }

            if (response is ApiError) {
                Timber.e("Get country code error: ${response.message}")
            }

            model.hideLoading()
            model.countryCodeLoaded.value = Unit
        }
    }
}
