// Stand-ins for the Facebook SDK's gaming dialog actions and dialog URI builder.
package dialogs

import android.net.Uri
import android.os.Bundle

/** Dialogs served by the gaming authority. */
enum class DialogAction(val rawValue: String) {
    CONTEXT_CREATE("context_create"),
    CONTEXT_SWITCH("context_switch"),
    CONTEXT_CHOOSE("context_choose"),
}

object UriBuilder {
    @JvmStatic fun getDialogAuthority(): String = "m.facebook.com"

    /** An https URI on [authority] with [path] and each parameter as a query value. */
    @JvmStatic fun buildUri(authority: String, path: String, params: Bundle): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        for (key in params.keySet()) {
            val value = params.get(key)
            // Any non-null value is added through toString here, while the Facebook SDK's buildUri
            // adds only String values.
            if (value != null) builder.appendQueryParameter(key, value.toString())
        }
        return builder.build()
    }
}
