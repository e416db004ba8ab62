// Stand-in for androidx Fragment's link to its host and activity, for the activity-result registry it uses.
package fragment

import androidx.activity.result.ActivityResultRegistry

class ResultOwner(@JvmField val resultRegistry: ActivityResultRegistry)

open class FragmentBase {
    // Set when the fragment's host owns a registry.
    @JvmField var host: Host? = null
    @JvmField var activity: ResultOwner? = null

    fun requireActivity(): ResultOwner =
        activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    class Host(@JvmField val activity: ResultOwner)
}
