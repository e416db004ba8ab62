// Stand-in for an obfuscated alert-dialog builder: title (n), first button (o), second button (p),
// show (r), handing on to appcompat's AlertDialog.Builder.
package A

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class A0_2(context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun n(titleRes: Int) = apply { builder.setTitle(titleRes) }

    fun o(textRes: Int, listener: DialogInterface.OnClickListener?) = apply { builder.setNegativeButton(textRes, listener) }

    fun p(textRes: Int, listener: DialogInterface.OnClickListener?) = apply { builder.setPositiveButton(textRes, listener) }

    fun r(): AlertDialog = builder.show()
}
