// Stand-in for Retrofit's Call, Callback, Response, Invocation and HttpException (library internals).
package http

import java.lang.reflect.Method

/** The request of a call, with the tags it carries (such as its [CallInvocation]). */
class HttpRequest(val tags: Map<Class<*>, Any?> = emptyMap())

interface HttpCall {
    fun request(): HttpRequest
}

interface HttpCallback {
    fun onFailure(call: HttpCall, t: Throwable)
    fun onResponse(call: HttpCall, response: HttpResponse)
}

class HttpResponse(val raw: Raw, val body: Any?) {
    class Raw(val code: Int, val message: String) {
        fun isSuccessful(): Boolean = code in 200..299
    }
}

class HttpStatusException(val response: HttpResponse) : RuntimeException("HTTP " + response.raw.code + " " + response.raw.message)

/** Tags a request with the interface method that created it. */
class CallInvocation(val method: Method)
