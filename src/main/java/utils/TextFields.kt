/*
 * Trims field text, a null text becoming empty; unparsable numbers such as "12a" give the passed
 * default.
 */
package utils

import android.widget.EditText

/** A field's trimmed text and number parsing for the survey's answer fields. */
object TextFields {
    fun text(editText: EditText): String = editText.text?.toString()?.trim().orEmpty()

    fun toDouble(text: String, default: Double): Double = text.toDoubleOrNull() ?: default
}
