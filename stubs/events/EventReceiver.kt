// Stand-in for Crashlytics' analytics event receiver.
package events

import android.os.Bundle

interface EventReceiver {
    fun logEvent(bundle: Bundle)
}
