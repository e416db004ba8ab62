/*
 * Runs PaymentRepository and IpInfoRepository against the test backend through the payment API
 * that the NetworkEntryPoint provides. Each test sets route state directly, then reduces results
 * to a single string with message: an ApiError's message, or the message of the BaseResponse
 * inside an ApiSuccess. The tests cover mapping of successful calls, refusals carrying the
 * backend's text, an unreachable server, and a server answering 500.
 */
package app.survey.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.routes.IpInfoRoutes
import backend.routes.PaymentRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.request.WithdrawRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.DataResponse
import com.renlaro.app.core.data.model.response.ExchangeCurrency
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.Transaction
import com.sun.net.httpserver.HttpServer
import dagger.hilt.EntryPoints
import di.NetworkEntryPoint
import di.NetworkModule
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import network.ApiError
import network.ApiSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api by lazy { EntryPoints.get(context, NetworkEntryPoint::class.java).paymentApi() }
    private val payments by lazy { PaymentRepository(context, api) }
    private val ipInfo by lazy { IpInfoRepository(context, api) }

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() = Backend.stop()

    /**
     * Any result that is neither an ApiError nor an ApiSuccess holding a BaseResponse throws
     * ClassCastException here.
     */
    private fun message(result: Any?) = (result as? ApiError)?.message ?: ((result as ApiSuccess<*>).data as BaseResponse).message

    @Test
    fun everyPaymentCallReachesTheBackendAndIsMapped() = runBlocking {
        PaymentRoutes.balance = 100.0
        PaymentRoutes.rates["USD:GHS"] = 15.5
        PaymentRoutes.methods[1] = listOf("Flutterwave")
        PaymentRoutes.limits[1] = 50.0
        // The new account comes back as account 1 inside the response's data.
        val added = payments.addPaymentAccount(PaymentAccountRequest("Flutterwave", "Bank", "0123456789", "GH"))
        assertEquals(PaymentAccount(1, "Flutterwave", "Bank", true), (added as ApiSuccess).data!!.data)
        // The withdrawal runs first, so later calls see the balance at 100 - 40 = 60 and
        // transaction 1 recorded as pending.
        val messages = listOf(
            payments.withdraw(WithdrawRequest(40.0, "Flutterwave", 1)),
            payments.addPayPalAccount(AddPayPalAccountRequest("ama@example.com")),
            payments.getAccount("2"),
            payments.getPaymentStatus("1"),
            payments.getExchangeRate(ExchangeCurrency("USD", "GHS")),
            payments.getPaymentMethod(1),
            payments.getWithdrawalLimit(1),
            payments.getTransaction(1),
            payments.getTransactionByIdAndType(1, "withdrawal"),
        ).map(::message)
        assertEquals(
            listOf("Withdrawal of 40.0 requested", "PayPal account added", "Payment account", "pending", "1 USD = 15.5 GHS",
                "Payment methods", "Withdrawal limit 50.0", "Transaction", "Transaction"),
            messages,
        )
        assertEquals(60.0, PaymentRoutes.balance, 0.0)
        assertEquals(Transaction(1, "withdrawal", 40.0, "pending"), ((payments.getTransaction(1) as ApiSuccess<*>).data as DataResponse<*>).data)
    }

    @Test
    fun refusalsCarryTheBackendMessageAndAnUnreachableServerTheConnectionMessage() = runBlocking {
        // No balance is set in this test, and the backend refuses a withdrawal of 1.0 with its own
        // message.
        assertEquals("Insufficient balance", message(payments.withdraw(WithdrawRequest(1.0, "Flutterwave", 1))))
        // Transaction 1 exists only if a withdrawal made it, and asking for it as a deposit is not
        // found.
        assertEquals("Transaction not found", message(payments.getTransactionByIdAndType(1, "deposit")))
        Backend.stop()
        // An unreachable server yields the internet connection string rather than a backend
        // message.
        assertEquals(context.getString(R.string.internet_connection), message(payments.getAccount("1")))
    }

    @Test
    fun ipInfoGivesTheInfoOnlyForASuccessStatus() = runBlocking {
        IpInfoRoutes.locations["127.0.0.1"] = IpInfoResponse("success", "GH", 5.6, -0.19, "Africa/Accra")
        // A location whose status is success is returned; once the locations are cleared the
        // repository reports the failed string.
        assertEquals("GH", (ipInfo.fetchIpInfo() as ApiSuccess).data!!.countryCode)
        IpInfoRoutes.locations.clear()
        assertEquals(context.getString(R.string.failed), message(ipInfo.fetchIpInfo()))

        Backend.stop()
        assertEquals(context.getString(R.string.internet_connection), message(ipInfo.fetchIpInfo()))
        // A loopback server on a free port answers every path with 500 and no body.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        failing.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        failing.start()
        NetworkModule.baseUrl = "http://127.0.0.1:${failing.address.port}/"
        try {
            // A reachable server answering 500 gives the failed string, not the connection message
            // used for an unreachable server.
            assertEquals(context.getString(R.string.failed), message(ipInfo.fetchIpInfo()))
        } finally {
            // The server stops even when the assertion fails.
            failing.stop(0)
        }
    }
}
