// Stand-in for an Engine.IO transport: its state and event emitter.
package socket

open class Transport {
    // 0 closed, 1 opening, 2 open, 3 closed after use.
    @JvmField var readyState = 0
    @JvmField var writable = false
    private val listeners = HashMap<String, MutableList<(Array<out Any?>) -> Unit>>()

    fun on(event: String, listener: (Array<out Any?>) -> Unit) {
        listeners.getOrPut(event) { ArrayList() }.add(listener)
    }

    fun emit(event: String, vararg args: Any?) {
        listeners[event]?.toList()?.forEach { it(args) }
    }
}
