// Stand-in for an obfuscated text helper the survey questions call: a field's text, the e-mail
// check and number parsing.
package android.support.v4.media.session

import android.util.Patterns
import android.widget.EditText

object a {
    fun j(editText: EditText): String = editText.text?.toString()?.trim().orEmpty()

    fun l(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun o(text: String, default: Double): Double = text.toDoubleOrNull() ?: default
}
