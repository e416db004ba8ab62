// Stand-in for Crashlytics' non-fatal reporting: the exception is logged.
package crash

import android.util.Log

class CrashReporter private constructor() {
    fun recordException(throwable: Throwable) {
        // This only logs, while Crashlytics stores the non-fatal report and sends it later.
        Log.e("CrashReporter", "Non-fatal exception", throwable)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
