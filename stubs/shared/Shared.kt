// Stand-ins for small library state holders: cache holder, focus result, model state, cancellation.
package shared

/** Holds a cache and its capacity. */
class CacheHolder(marker: Char, kind: Int) {
    var capacity = 0
    var cache: Any? = null
}

class FocusResult(val focusSuccessful: Boolean)

class ModelState(val kind: Int)

class CanceledOperationException : Exception("Operation canceled")
