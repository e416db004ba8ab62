// Stand-in for a library's log helper.
package util

import android.util.Log

object LogUtil {
    @JvmStatic fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
