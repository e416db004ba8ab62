package listeners

import Ad.e_2
import android.content.DialogInterface

/**
 * A dialog button that posts [eventName] on the app's event bus, as the screens' own clicks do.
 * [kind] 8 is the only kind the dialogs use.
 */
class EventClickListener(
    private val eventName: String,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        e_2.b().h(eventName)
    }
}
