package common

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: Material's, under the app's theme.
 */
class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
