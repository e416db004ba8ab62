/*
 * Calls the payment API's IP lookup endpoint and turns its four NetworkResponse outcomes into
 * IpInfoResult values. Each failure kind gets its own message string from the Context, and only
 * network and unknown errors are logged.
 */
package app.survey.data

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.R
import api.PaymentApi
import result.IpInfoResult
import com.renlaro.app.core.data.model.response.IpInfoResponse
import network.ApiResult
import timber.log.Timber

class IpInfoRepository(
    private val context: Context,
    private val apiService: PaymentApi
) {
    /** Looks up information about the device's public IP address. */
    suspend fun fetchIpInfo(): ApiResult<IpInfoResponse> {
        return when (val response = apiService.getIpInfo("http://ip-api.com/json")) {
            is NetworkResponse.Success -> {
                // A successful HTTP response can still report failure in its body, so the status
                // field must equal "success" before the body is returned; any other value gives
                // the generic failure message.
                if (response.body.status == "success") {
                    IpInfoResult.Success(response.body, null)
                } else {
                    IpInfoResult.Error(context.getString(R.string.failed))
                }
            }

            is NetworkResponse.ServerError -> {
                IpInfoResult.Error(context.getString(R.string.failed))
            }

            is NetworkResponse.NetworkError -> {
                Timber.d(response.error, "Network error: ${response.error}")
                IpInfoResult.Error(context.getString(R.string.internet_connection))
            }

            is NetworkResponse.UnknownError -> {
                Timber.d(response.error, "Unknown error: ${response.error}")
                IpInfoResult.Error("")
            }
        }
    }
}
