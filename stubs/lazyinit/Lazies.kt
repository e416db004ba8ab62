// Stand-in for a library's lazy factory.
package lazyinit

import holder.LazyValue

object Lazies {
    @JvmStatic
    fun of(initializer: () -> Any?): LazyValue = LazyValue(initializer)
}
