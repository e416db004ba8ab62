/*
 * Starts an activity by type, running the extras block on its intent first, for example putExtra
 * calls.
 */
package extensions

import android.app.Activity
import android.content.Intent

/** Starts activity T, with the extras the block puts on its intent. */
inline fun <reified T : Activity> Activity.openActivity(extras: Intent.() -> Unit = {}) {
    startActivity(Intent(this, T::class.java).apply(extras))
}
