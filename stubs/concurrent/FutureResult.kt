// Stand-in for a library's ListenableFuture: the JDK's Future.
package concurrent

typealias FutureResult = java.util.concurrent.Future<Any?>
