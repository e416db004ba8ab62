/*
 * Starts the test backend, seeds it with two landing slides, then drives MainActivity through
 * Robolectric and dumps its visible view tree to standard output. The slides are added before the
 * activity is built. After setup, a looper-idling pause lets asynchronous replies render. Then
 * print() walks the decor view depth-first.
 */
package com.renlaro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.routes.LandingRoutes
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): starts the backend stand-in, puts two landing slides into it, opens
 * the app's launcher screen through the real Application and prints the views it shows.
 * Run with `mvn -B test -Dtest=AppLauncher` (not one of the tests: its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        println("backend stand-in: " + Backend.start())
        LandingRoutes.landingPages += listOf(
            LandingPage("Take paid surveys", "Answer questions near you and get paid."),
            LandingPage("Get paid your way", "Bank, mobile money or PayPal."),
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles the main looper 50 times with 20 ms sleeps, about one second, so replies arriving
        // on other threads are posted and drawn before the tree is printed.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("${activity.javaClass.name} shows:")
        print(activity.window.decorView, "  ")
        Backend.stop()
    }

    private fun print(view: View, indent: String) {
        // A hidden view and its whole subtree are skipped.
        if (!view.isShown) return
        // Only ids whose top byte, the package id, lies in 1..0x7f are looked up: for example
        // 0x7f0a0012 ushr 24 = 0x7f. View.NO_ID (-1) gives 0xff and generated ids give 0, so they
        // print no name, and a failed lookup yields null.
        val id = if (view.id ushr 24 in 1..0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only non-empty TextView text is appended, in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        // Each level of children is indented two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
