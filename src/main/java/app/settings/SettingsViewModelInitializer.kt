/*
 * Kind 0 starts a session refresh in the auth view model's scope on ioDispatcher and returns Unit
 * at once; any other kind returns the fragment itself.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SettingsViewModelInitializer(
    val fragment: SettingsFragment,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                fragment.run {
                    authViewModel.value.run {
                        viewModelScope.launch(ioDispatcher) { refreshSession() }
                    }
                }
                return Unit
            }
            else -> return fragment
        }
    }
}
