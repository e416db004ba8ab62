// Stand-in for Paging's page events, its cached-event flow (whose first event is the cached REFRESH
// insert, SettingsFactory kind 7) and its presenter's refresh signal (kind 8).
package pager

import app.settings.SettingsFactory
import kotlinx.coroutines.flow.MutableSharedFlow

enum class LoadType { REFRESH, PREPEND, APPEND }

open class PageEvent

class InsertEvent(val loadType: LoadType, val items: List<Any?>) : PageEvent()

class CachedEventSource(val controller: Controller) {
    class Controller(val storage: Any)

    fun cachedEvent() = SettingsFactory(this, 7)() as PageEvent?
}

class PagingPresenter {
    val refreshSignals = MutableSharedFlow<Unit>(replay = 1)

    fun refresh() = SettingsFactory(this, 8)()
}
