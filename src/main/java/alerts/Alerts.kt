package alerts

import android.content.Context
import android.widget.Toast

/** Shows [message] as a toast; an error stays longer. */
fun showMessage(context: Context, message: String, isError: Boolean = false) =
    Toast.makeText(context, message, if (isError) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
