/*
 * Backend outcomes as a sealed type whose cases stay open for subclassing.
 */
package network

/**
 * The outcome of one backend call as the repositories hand it to their callers: [ApiSuccess] with
 * the body, or [ApiError] with the message to show.
 */
sealed class ApiResult<out T>

/**
 * data may be null even on success.
 */
open class ApiSuccess<out T>(val data: T?, val message: String? = null) : ApiResult<T>()

open class ApiError(val message: String?) : ApiResult<Nothing>()
