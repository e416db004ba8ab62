// Stand-in for androidx concurrent-futures' list future: it keeps the completer a resolver attaches.
package concurrent

import futures.Completer

class ListFuture {
    @JvmField var completer: Completer? = null
}
