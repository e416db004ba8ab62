// Stand-in for a library's logger; hands on to android.util.Log.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
