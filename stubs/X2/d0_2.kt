// Stand-in for Play services' obfuscated log helper: hands on to android.util.Log.
package X2

import android.util.Log

object d0_2 {
    /** Warning. */
    @JvmStatic
    fun u(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    /** Error. */
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
