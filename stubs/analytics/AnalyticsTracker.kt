// Stand-in for the app's analytics vendor (not known): it keeps the events the screens track.
package analytics

object AnalyticsTracker {
    val events = mutableListOf<Pair<String, Map<String, String>>>()

    fun trackEvent(name: String, params: Map<String, String> = emptyMap()) {
        events += name to params
    }

    fun trackSignUp() = trackEvent("sign_up")

    fun trackLandingPagerOpen() = trackEvent("landing_pager_open")
}
