// Stand-in for Timber's logger (timber.log.Timber): the app calls it by short names that the real
// artifact lacks (a: debug, c: error), so the artifact is left out and the lines go to android.util.Log.
package timber.log

import android.util.Log

object Timber {
    private const val TAG = "Timber"

    @JvmStatic
    fun a(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun c(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun d(t: Throwable?, message: String) {
        Log.d(TAG, message, t)
    }
}
