/*
 * A debouncing SearchView listener; pending holds the only delayed delivery still waiting.
 */
package search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the search box's text to [onQuery] once typing has paused for [DEBOUNCE_MS] (a submit hands
 * it at once), on [dispatcher] while [lifecycle] lives; a newer text cancels the pending one.
 */
class LifecycleQueryTextListener(
    private val lifecycle: Lifecycle,
    private val dispatcher: CoroutineDispatcher,
    private val onQuery: (String?) -> Unit,
) : SearchView.OnQueryTextListener {
    private var pending: Job? = null

    override fun onQueryTextChange(newText: String?): Boolean {
        send(newText, DEBOUNCE_MS)
        // Returning true marks each event as handled, so the SearchView runs no default action of
        // its own.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        send(query, 0)
        return true
    }

    private fun send(text: String?, wait: Long) {
        // Typing "ab" then "abc" within 400 ms delivers only "abc"; a submit also cancels a
        // waiting change.
        pending?.cancel()
        // Launched in the lifecycle's scope, so a waiting delivery is cancelled when the lifecycle
        // is destroyed.
        pending = lifecycle.coroutineScope.launch(dispatcher) {
            delay(wait)
            onQuery(text)
        }
    }

    companion object {
        const val DEBOUNCE_MS = 400L
    }
}
