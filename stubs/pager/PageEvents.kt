// Stand-in for Paging's page events, cached-event flow and presenter's refresh signal.
package pager

import app.settings.SettingsFactory
import kotlinx.coroutines.flow.MutableSharedFlow

enum class LoadType { REFRESH, PREPEND, APPEND }

open class PageEvent

class InsertEvent(val loadType: LoadType) : PageEvent()

class CachedEventSource(val controller: Controller) {
    class Controller(val storage: Any)

    fun cachedEvent() = SettingsFactory(this, 7)() as PageEvent?
}

class PagingPresenter {
    val refreshSignals = MutableSharedFlow<Unit>(replay = 1)

    fun refresh() = SettingsFactory(this, 8)()
}
