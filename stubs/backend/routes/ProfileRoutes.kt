// Stand-in for the backend's profile (read, delete), personal-info dropdown and change-password endpoints, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.DropDownItem
import com.renlaro.app.core.data.model.response.User
import java.util.concurrent.CopyOnWriteArrayList

object ProfileRoutes {
    /** The signed-in user's profile and password, put in by the caller. */
    @Volatile var profile: User? = null
    @Volatile var password = ""

    /** The options of the form and city/state dropdowns, put in by the caller. */
    val forms = CopyOnWriteArrayList<DropDownItem>()
    val cityStates = CopyOnWriteArrayList<DropDownItem>()

    fun install() {
        profile = null
        password = ""
        forms.clear()
        cityStates.clear()
        Backend.route("GET", "/profile") {
            profile?.let { Backend.ok(mapOf("success" to true, "data" to it)) } ?: Backend.error(401, "Unauthenticated.")
        }
        Backend.route("GET", "/dropdowns/forms") { Backend.ok(mapOf("success" to true, "data" to forms)) }
        Backend.route("GET", "/dropdowns/city-states") { request ->
            val search = request.query["search"].orEmpty()
            Backend.ok(mapOf("success" to true, "data" to cityStates.filter { it.name.contains(search, ignoreCase = true) }))
        }
        Backend.route("DELETE", "/profile") {
            if (profile == null) Backend.error(401, "Unauthenticated.")
            else Backend.ok(BaseResponse(true, "Account deleted")).also { profile = null }
        }
        Backend.route("POST", "/auth/change-password") { request ->
            val body = request.json(ChangePasswordRequest::class.java)
            when {
                body.oldPassword != password -> Backend.error(422, "The old password is incorrect.")
                body.newPassword.length < 8 || body.newPassword != body.confirmPassword ->
                    Backend.error(422, "The new password confirmation does not match.")
                else -> {
                    password = body.newPassword
                    Backend.ok(BaseResponse(true, "Password changed"))
                }
            }
        }
    }
}
