// Stand-in for Paging's flattened page controller: the event buffer it keeps.
package flows

class FlowController(val buffer: Any)
