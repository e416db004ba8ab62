// Stand-in for Firebase Analytics' event connector (no analytics service here): keeps the events it is given.
package analytics

import android.os.Bundle

open class DefaultEventConnector {
    val events = ArrayList<Triple<String, String, Bundle>>()

    fun logEvent(origin: String, name: String, params: Bundle) {
        events.add(Triple(origin, name, params))
    }
}
