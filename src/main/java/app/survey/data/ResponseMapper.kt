/*
 * Maps each of the four NetworkResponse outcomes to an ApiSuccess, or to an ApiError holding a
 * user-facing message, looking up string resources through the receiver Context. Transport and
 * unknown failures are logged with Timber at debug level before mapping; server refusals are not
 * logged.
 */
package app.survey.data

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.BaseResponse
import network.ApiError
import network.ApiResult
import network.ApiSuccess
import timber.log.Timber

/** The survey callers' names for the two outcomes of an [ApiResult]. */
typealias Success<T> = ApiSuccess<T>
/**
 * These are aliases only, so a Failure is an ApiError and matches is-checks under either name.
 */
typealias Failure = ApiError

/**
 * A backend answer as an [ApiResult]: the body; the backend's own message for a refusal (else
 * "failed"); the internet-connection message when the server could not be reached.
 */
fun <T : Any> Context.map(response: NetworkResponse<T, *>): ApiResult<T> =
    when (response) {
        is NetworkResponse.Success -> ApiSuccess(response.body)
        is NetworkResponse.ServerError ->
            ApiError((response.body as? BaseResponse)?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.failed))
        is NetworkResponse.NetworkError -> {
            Timber.d(response.error, "Network error: ${response.error}")
            ApiError(getString(R.string.internet_connection))
        }
        is NetworkResponse.UnknownError -> {
            Timber.d(response.error, "Unknown error: ${response.error}")
            ApiError(getString(R.string.failed))
        }
    }

/** The payment callers' name for [map]. */
object ResponseMapper {
    /**
     * Forwards to the Context extension so that callers without a Context receiver can pass one
     * in.
     */
    fun <T : Any> map(context: Context, response: NetworkResponse<T, *>): ApiResult<T> = context.map(response)
}
