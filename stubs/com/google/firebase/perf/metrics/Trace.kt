// Stand-in for Firebase Performance's trace: the time from start to stop, logged on stop.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace(val name: String) {
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        // This only logs the elapsed time, while Firebase Performance records the trace and
        // uploads it.
        if (startedAt >= 0) Log.i("Trace", "$name: ${SystemClock.elapsedRealtime() - startedAt} ms")
        startedAt = -1
    }
}
