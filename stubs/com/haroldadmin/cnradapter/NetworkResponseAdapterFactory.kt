// Stand-in for NetworkResponseAdapter's Retrofit call adapter (served only by JitPack): a suspend
// function declared to return NetworkResponse<S, E> gets the call's outcome instead of an exception.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit hands a suspend function's result type in as Call<result>.
        if (getRawType(returnType) != Call::class.java) return null
        val result = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(result) != NetworkResponse::class.java) return null
        result as ParameterizedType
        val bodyType = getParameterUpperBound(0, result)
        val errorConverter =
            retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, result), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
        }
    }
}

private class NetworkResponseCall<S : Any, E : Any>(
    private val call: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) = call.enqueue(object : Callback<S> {
        override fun onResponse(call: Call<S>, response: Response<S>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(outcome(response)))

        override fun onFailure(call: Call<S>, t: Throwable) =
            callback.onResponse(this@NetworkResponseCall, Response.success(failure(t)))
    })

    override fun execute(): Response<NetworkResponse<S, E>> =
        Response.success(try { outcome(call.execute()) } catch (t: Throwable) { failure(t) })

    private fun outcome(response: Response<S>): NetworkResponse<S, E> {
        val body = response.body()
        return when {
            !response.isSuccessful -> NetworkResponse.ServerError(
                response.errorBody()?.let { runCatching { errorConverter.convert(it) }.getOrNull() },
                response.code(),
            )
            // A 2xx answer with no body gives UnknownError here, while NetworkResponseAdapter
            // returns Success(Unit) when the declared success type is Unit, as for a 204.
            body != null -> NetworkResponse.Success(body)
            else -> NetworkResponse.UnknownError(IllegalStateException("HTTP ${response.code()} without a body"))
        }
    }

    private fun failure(t: Throwable): NetworkResponse<S, E> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(call.clone(), errorConverter)
    override fun isExecuted() = call.isExecuted
    override fun cancel() = call.cancel()
    override fun isCanceled() = call.isCanceled
    override fun request(): Request = call.request()
    override fun timeout(): Timeout = call.timeout()
}
