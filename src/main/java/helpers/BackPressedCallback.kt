/*
 * Adapts a lambda to OnBackPressedCallback; while disabled, the dispatcher skips it.
 */
package helpers

import androidx.activity.OnBackPressedCallback

/** A back-press callback that runs [onBack]. */
class BackPressedCallback(enabled: Boolean, private val onBack: () -> Unit) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBack()
}
