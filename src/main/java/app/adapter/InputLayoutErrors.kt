/*
 * Sets a text field's error from a string resource, resolved in the field's own context.
 */
package app.adapter

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Shows a string resource as a text field's error (without the error icon).
 */
object InputLayoutErrors {
    /**
     * The icon is cleared after the error is set, so only the text is shown.
     */
    fun showError(layout: TextInputLayout, @StringRes message: Int) {
        layout.error = layout.context.getString(message)
        layout.errorIconDrawable = null
    }
}
