/*
 * Helpers for short toasts and status-bar colouring, with an Activity extension that forwards to
 * the latter.
 */
package messages

import android.app.Activity
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Toasts and the status-bar colour. */
object ToastMessages {

    /** Colours the status bar; dark icons suit a light colour. */
    fun setStatusBarColor(activity: Activity, @ColorRes color: Int, isDarkStatusIcon: Boolean) {
        val window = activity.window
        // The colour is a resource id, resolved to its value first.
        window.statusBarColor = ContextCompat.getColor(activity, color)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isDarkStatusIcon
    }

    fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The same as showMessage: a short toast.
     */
    fun show(activity: Activity, message: String) = showMessage(activity, message)
}

/**
 * Lets an activity call setStatusBarColor on itself.
 */
fun Activity.setStatusBarColor(@ColorRes color: Int, isDarkStatusIcon: Boolean) =
    ToastMessages.setStatusBarColor(this, color, isDarkStatusIcon)
