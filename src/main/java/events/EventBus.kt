// The app's event bus: getDefault() is the bus, post(name) hands a named event to the listeners
// registered at that moment (on the caller's thread).
package events

import java.util.concurrent.CopyOnWriteArrayList

class EventBus private constructor() {
    /**
     * Copy-on-write, so listeners added or removed during a post leave that post's iteration
     * unchanged.
     */
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun post(event: String) = listeners.forEach { it(event) }

    /**
     * A listener registered twice is called twice per post.
     */
    fun register(listener: (String) -> Unit) {
        listeners += listener
    }

    /**
     * Removes one matching entry by equality, so pass the same lambda instance that was
     * registered.
     */
    fun unregister(listener: (String) -> Unit) {
        listeners -= listener
    }

    companion object {
        private val bus = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = bus
    }
}
