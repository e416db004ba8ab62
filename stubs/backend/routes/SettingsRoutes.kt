// Stand-in for the backend's settings endpoints (sign-out, push-notification setting, year review)
// and the user's gigs, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.YearReview
import java.util.concurrent.CopyOnWriteArrayList

object SettingsRoutes {
    /** The notification state last accepted; the year review and (status, gig) pairs put in by the caller. */
    @Volatile var notifications: String? = null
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
            val (page, size) = listOf("page", "size").map { request.query[it]!!.toInt() }
            val mine = gigs.filter { request.query["status"] in listOf(null, it.first) }.map { it.second }
            Backend.ok(mapOf("success" to true, "data" to mine.drop(page * size).take(size)))
        }
    }
}
