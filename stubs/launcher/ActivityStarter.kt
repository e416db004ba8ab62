// Stand-in for an SDK's start-activity-for-result delegate (note the request code comes first).
package launcher

import android.app.Activity
import android.content.Intent

interface ActivityStarter {
    fun startActivityForResult(requestCode: Int, intent: Intent)
    fun getActivity(): Activity
}
