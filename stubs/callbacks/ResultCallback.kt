// Stand-in for a library's one-argument result callback.
package callbacks

interface ResultCallback {
    fun invoke(result: Any?)
}
