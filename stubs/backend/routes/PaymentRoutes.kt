// Stand-in for the backend's payment endpoints (accounts, withdrawals, transactions, rates), served by backend.Backend.
package backend.routes

import backend.Backend
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PaymentRoutes {
    class Transaction(val id: Long, val type: String, val amount: Double, val status: String)

    /** The user's connected accounts, and the number each was added with. */
    val accounts = CopyOnWriteArrayList<PaymentAccount>()
    private val numbers = ConcurrentHashMap<Int, String>()

    @Volatile
    var balance = 0.0
    val transactions = ConcurrentHashMap<Long, Transaction>()

    /** Exchange rates by "SOURCE:TARGET", payment methods and withdrawal limits by transfer type. */
    val rates = ConcurrentHashMap<String, Double>()
    val methods = ConcurrentHashMap<Int, List<String>>()
    val limits = ConcurrentHashMap<Int, Double>()

    fun install() {
        accounts.clear(); numbers.clear(); transactions.clear(); rates.clear(); methods.clear(); limits.clear()
        balance = 0.0
        Backend.route("GET", "/payments/accounts") { ok("Payment accounts", accounts) }
        Backend.route("POST", "/payments/accounts") { add(it.json(PaymentAccountRequest::class.java)) }
        Backend.route("POST", "/payments/accounts/paypal") { request ->
            val email = request.json(AddPayPalAccountRequest::class.java).email
            if ('@' !in email) Backend.error(422, "The PayPal email is not valid")
            else ok("PayPal account added", connect("PayPal", "PayPal", email))
        }
        Backend.route("GET", "/payments/accounts/{id}") { request ->
            accounts.firstOrNull { it.id.toString() == request.params["id"] }?.let { ok("Payment account", it) }
                ?: Backend.error(404, "Account not found")
        }
        Backend.route("POST", "/payments/withdraw") { request ->
            val amount = request.form()["amount"]?.toDoubleOrNull() ?: 0.0
            if (amount <= 0 || amount > balance) return@route Backend.error(422, "Insufficient balance")
            balance -= amount
            val transaction = Transaction(transactions.size + 1L, "withdrawal", amount, "pending")
            transactions[transaction.id] = transaction
            ok("Withdrawal of $amount requested", transaction)
        }
        Backend.route("GET", "/payments/transactions/{id}") { request ->
            transaction(request)?.takeIf { request.query["type"]?.equals(it.type) != false }
                ?.let { ok("Transaction", it) } ?: Backend.error(404, "Transaction not found")
        }
        Backend.route("GET", "/payments/transactions/{id}/status") { request ->
            transaction(request)?.let { ok(it.status, it.status) } ?: Backend.error(404, "Transaction not found")
        }
        Backend.route("GET", "/payments/exchange-rate") { request ->
            val source = request.query["source"]
            val target = request.query["target"]
            rates["$source:$target"]?.let { ok("1 $source = $it $target", it) } ?: Backend.error(404, "No rate for $source to $target")
        }
        Backend.route("GET", "/payments/methods") { request ->
            ok("Payment methods", methods[request.query["transfer_type"]?.toIntOrNull()].orEmpty())
        }
        Backend.route("GET", "/payments/withdrawal-limit") { request ->
            limits[request.query["transfer_type"]?.toIntOrNull()]?.let { ok("Withdrawal limit $it", it) }
                ?: Backend.error(404, "No withdrawal limit")
        }
    }

    /** A number that is not 8 to 15 digits is refused in the body; one already connected, with 409. */
    private fun add(request: PaymentAccountRequest): Backend.Reply = when {
        !request.accountNumber.matches(Regex("\\d{8,15}")) ->
            Backend.ok(mapOf("success" to false, "message" to "api_messages.error.INCORRECT_BANK_ACCOUNT"))
        accounts.any {
            it.platformType == request.platformType && it.transferType == request.transferType &&
                numbers[it.id] == request.accountNumber
        } -> Backend.error(409, "api_messages.error.ACCOUNT_EXISTS")
        else -> ok("Payment account added", connect(request.platformType, request.transferType, request.accountNumber))
    }

    private fun connect(platformType: String, transferType: String, number: String): PaymentAccount {
        val account = PaymentAccount(accounts.size + 1, platformType, transferType, isVerified = true)
        accounts += account
        numbers[account.id] = number
        return account
    }

    private fun transaction(request: Backend.Request) = transactions[request.params["id"]?.toLongOrNull()]

    private fun ok(message: String, data: Any?) = Backend.ok(mapOf("success" to true, "message" to message, "data" to data))
}
