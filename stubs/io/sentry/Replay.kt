// Stand-in for Sentry's options logger (to android.util.Log), levels and replay thread factory.
package io.sentry

import android.util.Log
import java.util.concurrent.ThreadFactory

enum class SentryLevel { DEBUG }

class SentryOptions {
    val logger = Logger()

    /**
     * Always logs to Log.d; Sentry logs only when debug is enabled.
     */
    class Logger {
        fun log(level: SentryLevel, message: String, vararg args: Any?) = Log.d("Sentry", "$level " + message.format(*args))
        fun log(level: SentryLevel, message: String, t: Throwable) = Log.d("Sentry", "$level $message", t)
    }
}

class z_2(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable) = Thread(r, "SentryReplayIntegration").apply { isDaemon = true }
}
