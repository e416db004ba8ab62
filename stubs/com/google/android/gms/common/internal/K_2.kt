// Stand-in for Play services' Preconditions: handler-thread and non-null checks.
package com.google.android.gms.common.internal

import android.os.Handler
import android.os.Looper

object K_2 {
    @JvmStatic
    fun d(handler: Handler) {
        if (Looper.myLooper() != handler.looper) throw IllegalStateException("Must be called on the handler thread")
    }

    @JvmStatic
    fun <T> j(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
