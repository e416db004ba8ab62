/*
 * Checks that Gson maps the backend's snake_case JSON envelopes onto the response models, and that
 * a failed list envelope still carries usable defaults. Each test parses literal JSON and asserts
 * on model fields, so every expected value can be read straight from the strings.
 */
package com.renlaro.app.core.data.model.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseModelsTest {
    private val gson = Gson()

    @Test
    fun backendJsonParsesIntoTheModels() {
        // first_name is null in the JSON and must stay null. user_id and total_approved_responses
        // must land in their camelCase properties.
        val board = gson.fromJson(
            """{"success":true,"message":"ok","data":[{"rank":1,"user_id":7,"first_name":null,
               "profile_image":"p.png","total_approved_responses":12}]}""",
            LeaderboardResponse::class.java,
        )
        val row = board.data.single()
        assertEquals(7, row.userId)
        assertNull(row.firstName)
        assertEquals(12, row.totalApprovedResponses)
        assertEquals("ok", board.message)

        // The login envelope exposes its data object through user.
        val login = gson.fromJson("""{"success":true,"data":{"email":"a@b.c","full_name":"Ada"}}""", LoginResponse::class.java)
        assertEquals("a@b.c", login.user.email)

        // getPosition builds latitude from lat (1.2) and longitude from lng (36.8). lng is written
        // first, so the mapping must go by key, not by order.
        val outlets = gson.fromJson(
            """{"data":{"outlets":[{"lng":36.8,"lat":1.2,"outletName":"Kiosk"}]}}""",
            MappedOutletsResponse::class.java,
        )
        val outlet = outlets.data.outlets.single()
        assertEquals(1.2, outlet.getPosition().latitude, 0.0)
        assertEquals(36.8, outlet.getPosition().longitude, 0.0)
        assertEquals("Kiosk", outlet.getTitle())
    }

    @Test
    fun listEnvelopeKeepsItsFallbackMessageOnAFailure() {
        // The TypeToken keeps the generic Outlet argument, which a plain class literal would lose
        // to erasure.
        val type = object : TypeToken<ListBaseModel<Outlet>>() {}.type
        // With only success present, message falls back to its default text and data to an empty
        // list rather than null.
        val failed: ListBaseModel<Outlet> = gson.fromJson("""{"success":false}""", type)
        assertFalse(failed.success)
        assertEquals("Something went wrong", failed.message)
        assertEquals(0, failed.data.size)
    }
}
