// Stand-ins for Guava-style future callbacks and helpers, on the JDK's CompletableFuture.
package futures

import concurrent.FutureResult
import java.util.concurrent.CompletableFuture

/** Turns a value into a future of the next step. */
interface FutureFunction {
    fun apply(o: Any?): FutureResult
}

interface FutureListener {
    fun onSuccess(o: Any?)
    fun onError(e: Throwable)
}

object FutureUtils {
    @JvmStatic fun immediateFuture(v: Any?): FutureResult = CompletableFuture.completedFuture(v)
}
