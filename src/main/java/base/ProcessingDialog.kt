/*
 * Wraps a dialog holding a spinner that Back cannot dismiss. show is idempotent and never opens
 * the dialog for an activity that is finishing.
 */
package base

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** A modal progress dialog that `show(true)` opens and `show(false)` closes. */
class ProcessingDialog(private val activity: Activity) {
    val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }

    fun show(show: Boolean) {
        if (show && !dialog.isShowing && !activity.isFinishing) dialog.show()
        else if (!show && dialog.isShowing) dialog.dismiss()
    }
}
