// Stand-in for the backend's OTP, password-reset and account-activation endpoints, served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object OtpRoutes {
    /** The code last sent to each destination: "email:<email>", "phone:<code><number>", "account:<id>". */
    val sentCodes = ConcurrentHashMap<String, String>()

    /** Destinations whose code was verified for a password reset and not used yet. */
    val resetAllowed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The password each destination set through a reset. */
    val passwords = ConcurrentHashMap<String, String>()

    /** Activated accounts: email to first name. */
    val registered = ConcurrentHashMap<String, String>()

    fun install() {
        listOf(sentCodes, passwords, registered).forEach { it.clear() }
        resetAllowed.clear()
        Backend.route("POST", "/auth/otp/phone") { send(phone(it.form()["country_code"], it.form()["phone"])) }
        Backend.route("POST", "/auth/otp/email") { send(email(it.form()["email"])) }
        Backend.route("POST", "/payments/accounts/{id}/otp") { send("account:" + it.params["id"]) }
        Backend.route("POST", "/auth/otp/phone/verify") {
            val body = it.json(VerifyPhoneAccountOtpRequest::class.java)
            verify(phone(body.countryCode, body.phone), body.otp, forReset = true)
        }
        Backend.route("POST", "/auth/otp/email/verify") {
            val body = it.json(VerifyEmailOtpRequest::class.java)
            verify(email(body.email), body.otp, forReset = !body.isSignup)
        }
        Backend.route("POST", "/payments/accounts/{id}/otp/verify") {
            verify("account:" + it.params["id"], it.form()["otp"], forReset = false)
        }
        Backend.route("POST", "/auth/password/reset/phone") {
            val body = it.json(VerifyPhoneAccountResetPasswordRequest::class.java)
            reset(phone(body.countryCode, body.phone), body.password, body.confirmPassword)
        }
        Backend.route("POST", "/auth/password/reset/email") {
            val body = it.json(VerifyEmailAccountResetPasswordRequest::class.java)
            reset(email(body.email), body.password, body.confirmPassword)
        }
        Backend.route("POST", "/auth/register") { request ->
            val email = request.form()["email"].orEmpty()
            val firstName = request.form()["first_name"].orEmpty()
            when {
                email.isBlank() || firstName.isBlank() -> Backend.error(422, "The email and first name are required")
                registered.putIfAbsent(email, firstName) != null -> Backend.error(409, "This account is already active")
                else -> Backend.ok(BaseResponse(true, "Welcome, $firstName: your account is active"))
            }
        }
    }

    private fun phone(countryCode: String?, phone: String?) = "phone:${countryCode.orEmpty()}${phone.orEmpty()}"

    private fun email(email: String?) = "email:${email.orEmpty()}"

    /** Sends a new code to [destination] (sign-up sends one to the new email too). */
    fun send(destination: String): Backend.Reply {
        if (destination.substringAfter(':').isBlank()) return Backend.error(422, "No destination for the OTP")
        sentCodes[destination] = Random.nextInt(1_000_000).toString().padStart(6, '0')
        return Backend.ok(BaseResponse(true, "OTP sent"))
    }

    private fun verify(destination: String, otp: String?, forReset: Boolean): Backend.Reply {
        val sent = sentCodes[destination] ?: return Backend.error(404, "No OTP was sent here")
        if (sent != otp) return Backend.error(422, "The OTP is not valid")
        sentCodes.remove(destination)
        if (forReset) resetAllowed += destination
        return Backend.ok(BaseResponse(true, "OTP verified"))
    }

    private fun reset(destination: String, password: String, confirmation: String): Backend.Reply = when {
        destination !in resetAllowed -> Backend.error(403, "Verify the OTP before resetting the password")
        password.length < 8 || password != confirmation -> Backend.error(422, "The password is not valid")
        else -> {
            resetAllowed -= destination
            passwords[destination] = password
            Backend.ok(BaseResponse(true, "Password changed"))
        }
    }
}
