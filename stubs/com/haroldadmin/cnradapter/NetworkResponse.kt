// Stand-in for NetworkResponseAdapter's NetworkResponse (served only by JitPack): the outcome of one backend call.
package com.haroldadmin.cnradapter

import java.io.IOException

/** S is the type of a successful body, E the type of an error body. */
sealed class NetworkResponse<out S : Any, out E : Any> {
    /** A 2xx answer with its parsed body. */
    data class Success<S : Any>(val body: S) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer; body is the parsed error body, or null when it could not be read. */
    data class ServerError<E : Any>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    /** The server could not be reached, or the connection broke. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, such as a body that does not parse. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
