// Stand-in for Sentry's options logger (C1_2, handing on to android.util.Log), its levels (l1) and
// the session-replay executor's thread factory (z_2).
package io.sentry

import android.util.Log
import java.util.concurrent.ThreadFactory

enum class l1(val priority: Int) { DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR) }

class C1_2 {
    val logger = Logger()

    class Logger {
        fun j(level: l1, message: String, vararg args: Any?) = Log.println(level.priority, "Sentry", message.format(*args))
        fun r(level: l1, message: String, t: Throwable) = Log.println(level.priority, "Sentry", "$message: $t")
    }
}

class z_2(@Suppress("UNUSED_PARAMETER") kind: Int) : ThreadFactory {
    private var count = 0
    override fun newThread(r: Runnable) = Thread(r, "SentryReplayIntegration-${count++}").apply { isDaemon = true }
}
