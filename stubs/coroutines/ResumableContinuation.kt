// Stand-in for a library's continuation type: Kotlin's coroutine Continuation.
package coroutines

typealias ResumableContinuation<T> = kotlin.coroutines.Continuation<T>
