/*
 * Opens a private preferences file once, when the object is built.
 */
package storage

import android.content.Context

/** The app's local key-value storage file. */
class LocalStorage(context: Context) {
    val preferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE)
}
