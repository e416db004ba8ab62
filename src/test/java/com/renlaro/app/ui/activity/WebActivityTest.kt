/*
 * Checks that WebActivity loads the URL from the "data" extra with JavaScript enabled and keeps
 * its processing dialog up until the WebView client reports the page finished. It also checks that
 * the title is empty and the status bar black. A second build without any extra confirms that no
 * URL is loaded.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renlaro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun opensTheGivenUrlAndShowsProgressUntilThePageFinishes() {
        val url = "http://127.0.0.1/terms"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebActivity::class.java).putExtra("data", url)
        Robolectric.buildActivity(WebActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertNotNull(activity.webNavigator)
            val web = activity.findViewById<WebView>(R.id.web)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)
            assertTrue(activity.processingDialog.dialog.isShowing)

            // Robolectric does not load real pages, so the test calls the client's onPageFinished
            // itself to end loading.
            shadowOf(web).webViewClient.onPageFinished(web, url)
            assertFalse(activity.processingDialog.dialog.isShowing)

            // Both the activity title and the toolbar title are expected to stay empty.
            assertEquals("", activity.title.toString())
            assertEquals("", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
            assertEquals(Color.BLACK, activity.window.statusBarColor)
        }
        Robolectric.buildActivity(WebActivity::class.java).setup().use { controller ->
            assertEquals("", shadowOf(controller.get().findViewById<WebView>(R.id.web)).lastLoadedUrl)
        }
    }
}
