// Stand-in for a library's lazy holder; hands on to Kotlin's lazy.
package holder

class LazyValue(initializer: () -> Any?) {
    private val lazyValue = lazy(initializer)

    fun getValue(): Any? = lazyValue.value
}
