// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter Resolver and Completer.
package futures

class Completer

interface FutureResolver {
    fun attachCompleter(completer: Completer): Any
}
