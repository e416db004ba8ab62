// Stand-in for Ktor's OkHttp engine: its coroutine context comes from SettingsFactory's last kind.
package engine

import app.settings.SettingsFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class OkHttpEngine(val dispatcher: Lazy<CoroutineDispatcher>) {
    val coroutineContext by lazy { SettingsFactory(this, 29)() as CoroutineContext }
}
