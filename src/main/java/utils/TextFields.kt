package utils

import android.util.Patterns
import android.widget.EditText

/** A field's trimmed text, the e-mail check and number parsing for the survey's answer fields. */
object TextFields {
    fun text(editText: EditText): String = editText.text?.toString()?.trim().orEmpty()

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun toDouble(text: String, default: Double): Double = text.toDoubleOrNull() ?: default
}
