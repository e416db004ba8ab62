/*
 * Supplies a view model factory for the settings fragment. It uses the lazily resolved owner's
 * default factory when that owner provides one, and falls back to the fragment's own default
 * otherwise. All three kind branches are identical, so the kind does not change the result.
 */
package app.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    val fragment: SettingsFragment,
    val owner: Lazy<ViewModelStoreOwner>,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Reading owner.value forces the lazy owner to be resolved on the first call.
            0 -> return fragment.run { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
            1 -> return fragment.run { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
            else -> return fragment.run { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
        }
    }
}
