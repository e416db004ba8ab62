/*
 * Robolectric tests of PaymentApi against a local Backend that starts before and stops after each
 * test; the API comes lazily from the application's Hilt graph through NetworkEntryPoint.
 */
package api

import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.routes.IpInfoRoutes
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.RenlaroApplication
import com.renlaro.app.core.data.model.response.IpInfoResponse
import dagger.hilt.EntryPoints
import di.NetworkEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentApiTest {
    private val api by lazy {
        EntryPoints.get(ApplicationProvider.getApplicationContext<RenlaroApplication>(), NetworkEntryPoint::class.java)
            .paymentApi()
    }

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() = Backend.stop()

    @Test
    fun ipLookupOfTheOutsideUrlIsAnsweredByTheLocalBackend() = runBlocking {
        // The local backend answers the outside lookup URL and finds this entry for the loopback
        // address.
        IpInfoRoutes.locations["127.0.0.1"] = IpInfoResponse("success", "GH", 5.6, -0.19, "Africa/Accra")

        val found = api.getIpInfo("http://ip-api.com/json") as NetworkResponse.Success
        assertEquals("GH", found.body.countryCode)

        // With no entries the call still succeeds over HTTP, but the body reports status "fail".
        IpInfoRoutes.locations.clear()
        val notFound = api.getIpInfo("http://ip-api.com/json") as NetworkResponse.Success
        assertEquals("fail", notFound.body.status)
    }

    @Test
    fun errorStatusAndUnreachableServerBecomeTheirOutcomes() = runBlocking {
        // A 404 turns into ServerError carrying the parsed error body and its message.
        val missing = api.getAccount("7") as NetworkResponse.ServerError
        assertEquals(404, missing.code)
        assertEquals("Account not found", missing.body?.message)

        // With the backend stopped the call cannot connect, which the adapter reports as
        // NetworkError.
        Backend.stop()
        assertTrue(api.getAccount("7") is NetworkResponse.NetworkError)
    }
}
