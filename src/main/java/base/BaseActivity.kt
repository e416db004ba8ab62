/*
 * Gives subclasses a shared ProcessingDialog behind three show and hide calls. It also provides
 * helpers for toasts, titles, intent extras and input fields, plus a way back to the main screen
 * by class name.
 */
package base

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R

/**
 * The base of the app's screens: progress dialog, toasts, the toolbar title (a TextView with the
 * id `toolbar_title` in the screen's layout) and the way back to the main screen.
 */
open class BaseActivity : AppCompatActivity() {

    val analyticsTracker = AnalyticsTracker

    /**
     * Created on first use.
     */
    val processingDialog by lazy { ProcessingDialog(this) }

    fun showProgress() = processingDialog.show(true)

    fun hideProgress() = processingDialog.show(false)

    fun showLoading(show: Boolean) = processingDialog.show(show)

    fun showToast(message: String?) {
        // A null message shows an empty toast.
        Toast.makeText(this, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    fun setToolbarTitle(title: String) {
        setTitle(title)
        // Layouts without that view keep only the activity title.
        findViewById<TextView?>(R.id.toolbar_title)?.text = title
    }

    /** Leaves for the app's main screen, clearing the screens above it from the task. */
    fun navigateToDashboard() {
        // The main screen is named by a class string, so renaming that class is not caught at
        // compile time. The flags start it as a new task with the old screens cleared.
        startActivity(
            Intent().setClassName(this, DASHBOARD)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    /** The Parcelable extra [key], read in the form of each API level. */
    inline fun <reified T : Parcelable> Intent.getParcel(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(key, T::class.java)
        else @Suppress("DEPRECATION") getParcelableExtra(key)

    /** The field's text as it was typed. */
    fun EditText.getString() = text.toString()

    /** Clears the field's error and its icon. */
    fun TextInputLayout.errorOrNull() {
        error = null
        errorIconDrawable = null
        isErrorEnabled = false
    }

    override fun onDestroy() {
        // Dismisses a showing dialog before the window goes away; this also creates the dialog if
        // it was never used.
        hideProgress()
        super.onDestroy()
    }

    companion object {
        const val DASHBOARD = "com.renlaro.app.ui.activity.MainActivity"
    }
}
