/*
 * logEvent flattens a Bundle into string pairs for the tracker. EventTracker builds the survey_id
 * parameters for analytics and for notifications.
 */
package app.tracking

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.core.os.bundleOf
import org.json.JSONObject

/** Analytics events with a Bundle of parameters, handed to the analytics tracker. */
class AnalyticsLogger private constructor() {
    /**
     * A null Bundle sends an empty map, and a key holding null sends the string "null".
     */
    fun logEvent(name: String, params: Bundle?) =
        AnalyticsTracker.trackEvent(name, params?.keySet().orEmpty().associateWith { params?.get(it).toString() })

    companion object {
        // The only instance; the private constructor stops others from being made.
        private val logger = AnalyticsLogger()

        fun instance() = logger
    }
}

/** The parameters the analytics and notification events of a gig carry. */
class EventTracker {
    val analyticsEvents = AnalyticsEvents()
    val notificationEvents = NotificationEvents()

    class AnalyticsEvents {
        fun gigParams(surveyId: Int) = bundleOf("survey_id" to surveyId)
    }

    class NotificationEvents {
        fun gigProperties(surveyId: Int): JSONObject = JSONObject().put("survey_id", surveyId)
    }
}
