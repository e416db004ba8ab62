// Stand-in for the backend's FAQ, outlet-search and leaderboard endpoints, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.core.data.model.response.LeaderboardMapper
import com.renlaro.app.core.data.model.response.LeaderboardResponse
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.MyOutletsResponse
import com.renlaro.app.core.data.model.response.Outlet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ListingRoutes {
    /** The state the caller puts in: the FAQ, the user's outlets (and the selected one's id), and
     *  each period's leaderboard rows, which the route ranks by approved responses, most first. */
    val faqs = CopyOnWriteArrayList<Faq>()
    val outlets = CopyOnWriteArrayList<Outlet>()
    @Volatile var selectedOutletId: Int? = null
    val leaderboards = ConcurrentHashMap<String, List<LeaderboardMapper>>()

    fun install() {
        faqs.clear()
        outlets.clear()
        selectedOutletId = null
        leaderboards.clear()
        Backend.route("GET", "/faqs") { req -> Backend.ok(ListBaseModel(ArrayList(page(faqs, req)))) }
        Backend.route("GET", "/outlets/search") { req ->
            val query = req.query["query"].orEmpty().trim()
            val found = outlets.filter { query.isEmpty() || it.id.toString() == query || it.name.orEmpty().contains(query, true) }
            Backend.ok(MyOutletsResponse(page(found, req)))
        }
        Backend.route("POST", "/outlets/{id}/select") { req ->
            val id = req.params.getValue("id").toInt()
            if (outlets.none { it.id == id }) return@route Backend.error(404, "No outlet $id")
            selectedOutletId = id
            Backend.ok(mapOf("success" to true, "message" to "Outlet selected"))
        }
        Backend.route("DELETE", "/outlets/{id}/select") { req ->
            if (selectedOutletId == req.params.getValue("id").toInt()) selectedOutletId = null
            Backend.ok(mapOf("success" to true, "message" to "Outlet cleared"))
        }
        Backend.route("GET", "/leaderboard") { req ->
            val rows = leaderboards[req.query["period"] ?: "all"].orEmpty()
                .sortedByDescending { it.totalApprovedResponses }.mapIndexed { i, row -> row.copy(rank = i + 1) }
            Backend.ok(LeaderboardResponse(page(rows, req)))
        }
    }

    /** Page `page` (0 first) of `size` items. */
    private fun <T> page(items: List<T>, req: Backend.Request): List<T> {
        val size = req.query["size"]?.toIntOrNull() ?: 20
        val from = ((req.query["page"]?.toIntOrNull() ?: 0) * size).coerceAtMost(items.size)
        return items.subList(from, (from + size).coerceAtMost(items.size))
    }
}
