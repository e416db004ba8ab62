// Stand-in for the backend's settings endpoints (sign-out, push-notification setting, year review)
// and the user's gigs, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.YearReview
import java.util.concurrent.CopyOnWriteArrayList

object SettingsRoutes {
    /** The push-notification state last accepted ("on" or "off"). */
    @Volatile var notifications: String? = null
    /** The signed-in user's year review and gigs, put in by the caller. */
    @Volatile var yearReview: YearReview? = null
    val gigs = CopyOnWriteArrayList<Pair<String, Gig>>()

    fun install() {
        notifications = null
        yearReview = null
        gigs.clear()
        Backend.route("POST", "/auth/logout") {
            if (ProfileRoutes.profile == null) Backend.error(401, "Unauthenticated.")
            else Backend.ok(BaseResponse(true, "Signed out")).also { ProfileRoutes.profile = null }
        }
        Backend.route("POST", "/notifications") { request ->
            val status = request.form()["status"]
            if (status != "on" && status != "off") Backend.error(422, "The status must be on or off.")
            else Backend.ok(BaseResponse(true, "Saved")).also { notifications = status }
        }
        Backend.route("GET", "/year-review") { Backend.ok(mapOf("success" to true, "data" to yearReview)) }
        Backend.route("GET", "/gigs") { request ->
            val page = request.query["page"]!!.toInt()
            val size = request.query["size"]!!.toInt()
            val status = request.query["status"]
            val mine = gigs.filter { status == null || it.first == status }.map { it.second }
            Backend.ok(mapOf("success" to true, "data" to mine.drop(page * size).take(size)))
        }
    }
}
