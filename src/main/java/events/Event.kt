/*
 * One-shot wrapper: the first getContent call marks it handled, even when content is null.
 */
package events

/** A one-shot LiveData value: [getContent] gives it the first time only. */
class Event<out T>(private val content: T?) {
    private var handled = false

    fun getContent(): T? = if (handled) null else content.also { handled = true }
}
