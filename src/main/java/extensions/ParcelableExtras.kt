/*
 * Reads a typed parcelable extra on any API level: the typed lookup from 33 on, else the untyped
 * one cast with clazz.
 */
package extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(key, clazz)
    else @Suppress("DEPRECATION") clazz.cast(intent.getParcelableExtra(key))
