/*
 * An AppCompat dialog built with an explicit theme resource.
 */
package app.dialogs

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

/** The app's dialog in the theme [theme]. */
class AppDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    /**
     * Must run before content is set, as window features cannot be requested after that.
     */
    fun hideTitle() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
