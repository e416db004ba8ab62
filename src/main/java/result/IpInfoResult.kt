/*
 * IP lookup outcomes that are also ApiSuccess or ApiError, so checks on those types cover them;
 * Error always carries a message.
 */
package result

import com.renlaro.app.core.data.model.response.IpInfoResponse
import network.ApiError
import network.ApiSuccess

/** The IP lookup's outcomes, as the ApiResult its callers test. */
sealed interface IpInfoResult {
    class Success(data: IpInfoResponse, message: String?) : ApiSuccess<IpInfoResponse>(data, message), IpInfoResult

    class Error(message: String) : ApiError(message), IpInfoResult
}
