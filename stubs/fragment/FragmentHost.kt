// Stand-in for the FragmentManager state that activity results are dispatched through.
package fragment

import androidx.fragment.app.Fragment
import java.util.ArrayDeque

class FragmentHost {
    /** Fragments that started an activity for a result, the latest last. */
    val launchedFragments = ArrayDeque<LaunchedFragment>()
    val fragmentStore = FragmentStore()
}

class LaunchedFragment(val who: String, val requestCode: Int)

/** Active fragments by their who. */
class FragmentStore : HashMap<String, Fragment>() {
    fun findFragmentByWho(who: String): Fragment? = get(who)
}
