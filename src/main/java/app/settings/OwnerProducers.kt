package app.settings

import androidx.fragment.app.Fragment

/** The `viewModels` owner producers: the fragment itself, its parent fragment, its activity. */
class SettingsOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment
}

class SettingsParentOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment.requireParentFragment()
}

class SettingsActivityOwnerProducer(private val fragment: Fragment) : () -> Any? {
    override fun invoke() = fragment.requireActivity()
}
