// Stand-in for the backend's paged lists behind DependencyProvider's sources: the outlets near a gig's
// run and the user's transactions (PaymentRoutes' state), served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.MyOutletsResponse
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.Transaction
import java.util.concurrent.ConcurrentHashMap

object PagingRoutes {
    /** The outlets near each "gigId:recurringRunId", with their distance in km, as the caller puts them in. */
    val nearby = ConcurrentHashMap<String, List<Pair<Outlet, Double>>>()

    fun install() {
        nearby.clear()
        Backend.route("GET", "/outlets/nearby") { req ->
            val radius = req.query["radius"]?.toDoubleOrNull() ?: return@route Backend.error(422, "A radius is needed")
            val found = nearby["${req.query["gig_id"]}:${req.query["recurring_run_id"]}"].orEmpty()
                .filter { it.second <= radius }.sortedBy { it.second }.map { it.first }
            Backend.ok(MyOutletsResponse(page(found, req)))
        }
        Backend.route("GET", "/payments/transactions") { req ->
            val all = PaymentRoutes.transactions.values.sortedByDescending { it.id }.map { Transaction(it.id, it.type, it.amount, it.status) }
            Backend.ok(ListBaseModel(ArrayList(page(all, req))))
        }
    }

    /** Page `page` (0 first) of `size` items. */
    private fun <T> page(items: List<T>, req: Backend.Request): List<T> {
        val size = req.query["size"]?.toIntOrNull() ?: 20
        val from = ((req.query["page"]?.toIntOrNull() ?: 0) * size).coerceAtMost(items.size)
        return items.subList(from, (from + size).coerceAtMost(items.size))
    }
}
