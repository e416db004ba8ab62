// Stand-in for Timber's logger (timber.log.Timber): debug and error lines go to android.util.Log.
package timber.log

import android.util.Log

/**
 * Always logs; Timber logs only through planted trees.
 */
object Timber {
    private const val TAG = "Timber"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun d(t: Throwable?, message: String) {
        Log.d(TAG, message, t)
    }
}
