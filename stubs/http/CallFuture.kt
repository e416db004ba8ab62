// Stand-in for Retrofit's asynchronous call and its cancelling CompletableFuture.
package http

import java.util.concurrent.CompletableFuture

interface NetworkCall : HttpCall {
    fun enqueue(callback: HttpCallback)
    fun cancel()
}

// Cancelling the future cancels the call.
class CallFuture(private val call: NetworkCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
