// Stand-in for an obfuscated app event bus: b() is the bus, h(name) posts a named event to the
// listeners registered at that moment (on the caller's thread).
package Ad

import java.util.concurrent.CopyOnWriteArrayList

class e_2 private constructor() {
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun h(event: String) = listeners.forEach { it(event) }

    fun register(listener: (String) -> Unit) {
        listeners += listener
    }

    fun unregister(listener: (String) -> Unit) {
        listeners -= listener
    }

    companion object {
        private val bus = e_2()

        @JvmStatic
        fun b(): e_2 = bus
    }
}
