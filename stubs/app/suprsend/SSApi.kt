// Stand-in for the SuprSend SDK (not on Maven Central): the events tracked, kept in memory.
package app.suprsend

import org.json.JSONObject

class SSApi private constructor() {
    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun track(event: String, properties: JSONObject?) {
        events += event to properties
    }

    companion object {
        private val instance = SSApi()

        @JvmStatic
        fun getInstance() = instance
    }
}
