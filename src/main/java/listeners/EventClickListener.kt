/*
 * Makes a dialog button post a named event on the shared EventBus; the same name goes out
 * whichever button was pressed, and listeners run before onClick returns.
 */
package listeners

import android.content.DialogInterface
import events.EventBus

/**
 * A dialog button that posts [eventName] on the app's event bus, as the screens' own clicks do.
 * [kind] 8 is the only kind the dialogs use.
 */
class EventClickListener(
    private val eventName: String,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        EventBus.getDefault().post(eventName)
    }
}
