// The main-thread coroutine dispatcher that screens inject: it hands every dispatch on to
// Dispatchers.Main.
package di

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/**
 * Wraps Dispatchers.Main in a class that Hilt can construct, so screens receive it by injection.
 */
class MainDispatcher @Inject constructor() : CoroutineDispatcher() {
    /**
     * Asks Dispatchers.Main as well, so both the check and the dispatch follow the same
     * dispatcher.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = Dispatchers.Main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.dispatch(context, block)
}
