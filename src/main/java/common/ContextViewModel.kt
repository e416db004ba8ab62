/*
 * localStorage is built on first read by invoking SettingsFactory(this, 4); a result other than
 * LocalStorage makes the cast throw.
 */
package common

import android.content.Context
import androidx.lifecycle.ViewModel
import app.settings.SettingsFactory
import storage.LocalStorage

/** A view model with the application context; its local storage is opened on first use. */
open class ContextViewModel(val context: Context) : ViewModel() {
    val localStorage by lazy { SettingsFactory(this, 4)() as LocalStorage }
}
