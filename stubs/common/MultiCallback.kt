// Stand-in for merged library callbacks: kind 11 completes a CallFuture from an HTTP call; kind 13 ends a
// translate model load (its failure fails the caller's task).
package common

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import http.CallFuture
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.HttpStatusException

class MultiCallback(private val value: Any?, private val type: Int) : HttpCallback, Continuation<Any?, Any?> {
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val future = value as CallFuture
        if (response.raw.isSuccessful()) future.complete(response.body)
        else future.completeExceptionally(HttpStatusException(response))
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        (value as CallFuture).completeExceptionally(t)
    }

    override fun then(task: Task<Any?>): Any? {
        task.exception?.let { throw it }
        return null
    }
}
