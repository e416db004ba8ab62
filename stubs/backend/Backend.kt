// Stand-in for the app's REST backend: a small HTTP server on 127.0.0.1 (the JDK's HttpServer) whose
// routes compute each answer from the request and the in-memory state that the caller puts in.
package backend

import backend.routes.IpInfoRoutes
import backend.routes.ListingRoutes
import backend.routes.OtpRoutes
import backend.routes.PagingRoutes
import backend.routes.PaymentRoutes
import backend.routes.LandingRoutes
import backend.routes.ProfileRoutes
import backend.routes.SettingsRoutes
import backend.routes.SurveyRoutes
import com.google.gson.Gson
import com.renlaro.app.core.data.model.response.BaseResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import di.NetworkModule
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object Backend {
    /**
     * Each area's routes: an `install()` in its own file under backend/routes that resets the
     * area's state and calls [route]. An issue adds its area with one entry here.
     */
    private val areas: List<() -> Unit> = listOf(
        IpInfoRoutes::install,
        ListingRoutes::install,
        OtpRoutes::install,
        PaymentRoutes::install,
        LandingRoutes::install,
        ProfileRoutes::install,
        SettingsRoutes::install,
        SurveyRoutes::install,
        PagingRoutes::install,
    )

    /** One request as a route sees it; [params] holds the `{name}` parts of the route's path. */
    class Request(
        val method: String,
        val path: String,
        val params: Map<String, String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val remoteAddress: String,
    ) {
        fun <T> json(type: Class<T>): T = gson.fromJson(body, type)

        /** The fields of a form-encoded body. */
        fun form(): Map<String, String> = decode(body)
    }

    /** The status and the body (sent as JSON) of an answer. */
    class Reply(val code: Int, val body: Any?)

    fun ok(body: Any?) = Reply(200, body)

    /** An error in the backend's envelope, which the app reads as NetworkResponse.ServerError. */
    fun error(code: Int, message: String) = Reply(code, BaseResponse(false, message))

    val gson = Gson()

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Request) -> Reply)

    private val routes = CopyOnWriteArrayList<Route>()
    private var server: HttpServer? = null

    /** Answers [method] requests to [path], which may hold `{name}` parts, e.g. `/surveys/{id}`. */
    fun route(method: String, path: String, handler: (Request) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = path.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) }
        routes += Route(method, Regex(pattern), names, handler)
    }

    /**
     * Starts the server on a free port of 127.0.0.1 with every area's routes and empty state,
     * points the app's base URL at it and returns that URL.
     */
    @Synchronized
    fun start(): String {
        stop()
        areas.forEach { it() }
        val started = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        started.createContext("/") { exchange -> exchange.use { answer(it) } }
        started.start()
        server = started
        NetworkModule.baseUrl = "http://127.0.0.1:${started.address.port}/"
        return NetworkModule.baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        routes.clear()
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val reply = try {
            routes.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(path)?.takeIf { route.method == method }?.let { match ->
                    route.handler(
                        Request(
                            method, path, route.names.zip(match.groupValues.drop(1)).toMap(),
                            decode(exchange.requestURI.rawQuery.orEmpty()),
                            exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() },
                            exchange.requestBody.readBytes().decodeToString(),
                            exchange.remoteAddress.address.hostAddress,
                        )
                    )
                }
            } ?: error(404, "No route for $method $path")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun decode(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val (key, value) = (pair.split('=', limit = 2) + "").take(2).map { URLDecoder.decode(it, "UTF-8") }
            key to value
        }
}
