// Stand-in for the IP-geolocation service (GET /json, answered as ip-api.com does), served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.response.IpInfoResponse
import java.util.concurrent.ConcurrentHashMap

object IpInfoRoutes {
    /** The location of each client address, put in by the caller; other addresses are not found. */
    val locations = ConcurrentHashMap<String, IpInfoResponse>()

    fun install() {
        locations.clear()
        // Any address not put in fails here; ip-api.com locates any public address.
        Backend.route("GET", "/json") { request ->
            Backend.ok(locations[request.remoteAddress] ?: mapOf("status" to "fail", "message" to "reserved range"))
        }
    }
}
