// Stand-in for the backend's landing-slide, social-login and email sign-up endpoints, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.core.data.model.response.User
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object LandingRoutes {
    /** The landing carousel's slides, put in by the caller. */
    val landingPages = CopyOnWriteArrayList<LandingPage>()

    /** The social accounts the backend knows, "provider:token" to the user and whether it is verified. */
    val socialAccounts = ConcurrentHashMap<String, Pair<User, Boolean>>()

    /** The accounts signed up by email, by email. */
    val signUps = ConcurrentHashMap<String, SignUpEmailRequest>()

    fun install() {
        landingPages.clear()
        socialAccounts.clear()
        signUps.clear()
        Backend.route("GET", "/landing-pages") { Backend.ok(mapOf("success" to true, "data" to landingPages)) }
        Backend.route("POST", "/auth/social-login") { request ->
            val form = request.form()
            socialAccounts["${form["provider"]}:${form["token"]}"]?.let { (user, verified) ->
                Backend.ok(mapOf("success" to true, "message" to "Logged in", "data" to user, "is_verified" to verified))
            } ?: Backend.error(401, "This ${form["provider"]} login could not be verified")
        }
        Backend.route("POST", "/auth/signup") { request ->
            val body = request.json(SignUpEmailRequest::class.java)
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(body.email) -> Backend.error(422, "The email must be a valid email address.")
                body.password.length < 8 || body.password != body.password_confirmation ->
                    Backend.error(422, "The password confirmation does not match.")
                signUps.putIfAbsent(body.email, body) != null -> Backend.error(422, "The email has already been taken.")
                else -> OtpRoutes.send("email:${body.email}").let { Backend.ok(BaseResponse(true, "We sent a code to ${body.email}")) }
            }
        }
    }
}
