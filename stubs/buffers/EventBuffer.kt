// Stand-in for Paging's flattened page-event storage: the events received so far, in order.
package buffers

import pager.PageEvent

class EventBuffer(private val events: List<PageEvent>) {
    fun snapshot(): List<PageEvent> = events.toList()
}
