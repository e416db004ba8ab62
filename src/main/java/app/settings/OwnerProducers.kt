/*
 * Function objects that return a ViewModel owner. The parent and activity forms throw
 * IllegalStateException when there is no parent fragment or the fragment is unattached.
 */
package app.settings

import androidx.fragment.app.Fragment

/** `viewModels` owner producers: the fragment, its parent, its activity. */
class SettingsOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment
}

class SettingsParentOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment.requireParentFragment()
}

class SettingsActivityOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment.requireActivity()
}
