// The default (background) coroutine dispatcher that screens inject: it hands every dispatch on
// to Dispatchers.Default.
package di

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/**
 * Does not override isDispatchNeeded, so the base always dispatches, even when the caller already
 * runs on a Default thread.
 */
class DefaultDispatcher @Inject constructor() : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)
}
