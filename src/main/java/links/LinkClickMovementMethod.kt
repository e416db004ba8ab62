/*
 * Intercepts taps on URL spans in a TextView and passes the URL to a callback.
 */
package links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Moves through a TextView's links like LinkMovementMethod, but a tap on a URL link hands its URL
 * to onLinkClick instead of opening it outside the app.
 */
class LinkClickMovementMethod : LinkMovementMethod() {
    var onLinkClick: (String) -> Unit = {}

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Turns view coordinates into text-layout ones: a tap at x 120 with 20 left padding
            // and no scroll lands at 100.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            // The first URL span covering the tapped offset wins; without one, or for any action
            // other than ACTION_UP, LinkMovementMethod handles the event.
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null) {
                onLinkClick(link.url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
