/*
 * A single instance that passes caught exceptions on to the crash reporter.
 */
package app.logging

import crash.CrashReporter

/** Reports caught exceptions to the crash reporter. */
class Logger private constructor() {
    fun logException(throwable: Throwable) = CrashReporter.getInstance().recordException(throwable)

    companion object {
        // Created once, with the class, and never replaced.
        private val logger = Logger()

        fun instance() = logger
    }
}
