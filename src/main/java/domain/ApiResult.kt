/*
 * Turns a NetworkResponse into Kotlin's Result and keeps a loading flag up for the length of a
 * block. A server error with no body or an empty message becomes, for example, "Error 404".
 */
package domain

import androidx.lifecycle.MutableLiveData
import api.ApiResponse
import com.haroldadmin.cnradapter.NetworkResponse
import java.io.IOException

/**
 * A backend call as a Result: the body, or a failure carrying the backend's message (a refusal)
 * or the IOException (no connection).
 */
suspend fun <T : Any> apiResult(call: suspend () -> ApiResponse<T>): Result<T> =
    when (val response = call()) {
        is NetworkResponse.Success -> Result.success(response.body)
        is NetworkResponse.ServerError ->
            Result.failure(Exception(response.body?.message?.takeIf { it.isNotEmpty() } ?: "Error ${response.code}"))
        is NetworkResponse.NetworkError -> Result.failure(response.error)
        is NetworkResponse.UnknownError -> Result.failure(IOException(response.error.message, response.error))
    }

/** Runs [block] with [isLoading] true. */
suspend fun <T> withLoading(isLoading: MutableLiveData<Boolean>, block: suspend () -> T): T {
    // Sets the flag with .value, so this must run on the main thread. The finally clears the flag
    // even when the block throws or is cancelled.
    isLoading.value = true
    try {
        return block()
    } finally {
        isLoading.value = false
    }
}
