/*
 * Drives SettingsFragment inside a Robolectric SettingsActivity against the test backend. Before
 * each test the backend starts, its profile gets a new full name, and the stored USER preference
 * gets the older serialized user. The open helper then waits until the fragment has written a
 * different USER value and hidden its progress indicator before handing the activity and fragment
 * to the test body. The tests cover the profile refresh on opening, the menu rows and sign-out,
 * the year review dialog, the notification switch and a failed swipe refresh.
 */
package app.settings

import android.app.NotificationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import backend.routes.ProfileRoutes
import backend.routes.SettingsRoutes
import com.google.gson.Gson
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.core.data.model.response.YearReview
import com.renlaro.app.ui.activity.ChangePasswordActivity
import com.renlaro.app.ui.activity.ConnectPaymentActivity
import com.renlaro.app.ui.activity.EditProfileActivity
import com.renlaro.app.ui.faq.FaqActivity
import com.renlaro.app.ui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * A getter, so every use reads AppPreferences.preferences at that moment rather than once at
     * construction.
     */
    private val prefs get() = AppPreferences.preferences
    /**
     * open waits until USER no longer equals this JSON, which happens when the fragment writes the
     * refreshed profile and also when it removes the user.
     */
    private val stored = Gson().toJson(User(7, "Ada"))

    @Before
    fun start() {
        Backend.start()
        // The backend's full name differs from the stored one, so the refresh can be seen in the
        // stored JSON.
        ProfileRoutes.profile = User(7, "Ada L")
        prefs.edit { putString("USER", stored) }
    }

    @After
    fun stop() = Backend.stop()

    private fun open(test: (SettingsActivity, SettingsFragment) -> Unit) =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            val fragment = it.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            // Both conditions are needed: the preference changes when the profile arrives, and the
            // progress hides once loading ends.
            waitUntil { !fragment.binding.progress.isShown && prefs.getString("USER", null) != stored }
            test(it.get(), fragment)
        }

    @Test
    fun openingRefreshesTheSession() {
        open { _, _ -> assertEquals("Ada L", Gson().fromJson(prefs.getString("USER", null), User::class.java).fullName) }
        // With no profile on the backend, opening removes the stored user and starts
        // SignInActivity instead of keeping the stale session.
        ProfileRoutes.profile = null
        open { activity, _ ->
            assertNull(prefs.getString("USER", null))
            assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun menuAndSignOut() = open { activity, fragment ->
        val opened = (0..9).map { position ->
            fragment.binding.menu.performItemClick(null, position, 0)
            // Records the started activity's class name or, for an implicit intent, its action and
            // package; a null result means the click started nothing, as for row 1.
            shadowOf(activity).nextStartedActivity?.let { it.component?.className ?: "${it.action}@${it.`package`}" }
        }
        val action = { name: String -> "com.renlaro.app.actions.$name@${activity.packageName}" }
        assertEquals(listOf(EditProfileActivity::class.java.name, null, FaqActivity::class.java.name, ConnectPaymentActivity::class.java.name,
            action("OPEN_MANAGE_OUTLETS"), ChangePasswordActivity::class.java.name, action("OPEN_DELETE_ACCOUNT"), action("OPEN_BADGE"),
            action("OPEN_OUR_SOCIALS"), action("OPEN_SHAREABLE_LIFETIME")), opened)

        val notifications = activity.getSystemService(NotificationManager::class.java)
        // A posted notification lets the sign-out check show that all notifications are cancelled.
        notifications.notify(1, NotificationCompat.Builder(activity, "gigs").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        // With no profile on the backend, logout shows the Unauthenticated toast and leaves the
        // activity open.
        ProfileRoutes.profile = null
        fragment.binding.logout.performClick()
        waitUntil { ShadowToast.showedToast("Unauthenticated.") }
        assertFalse(activity.isFinishing)

        // With the profile back, logout finishes the activity, and afterwards both the backend
        // profile and the stored user must be null.
        ProfileRoutes.profile = User(7, "Ada L")
        fragment.binding.logout.performClick()
        waitUntil { activity.isFinishing }
        assertNull(ProfileRoutes.profile ?: prefs.getString("USER", null))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun yearReviewNotificationsAndRefreshFailure() {
        // A year review on the backend makes opening the fragment show an alert dialog built from
        // its three values.
        SettingsRoutes.yearReview = YearReview(2026, 12, 340.5)
        open { activity, fragment ->
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing && fragment.parentFragmentManager.findFragmentByTag("P9.c") != null)
            assertEquals(activity.getString(R.string.year_review_text, 2026, 12, 340.5), dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.dismiss()

            var shown = false
            // Records whether the progress indicator is visible at the moment loading turns true.
            fragment.notificationViewModel.value.loading.observe(fragment.viewLifecycleOwner) { if (it == true) shown = fragment.binding.progress.isShown }
            // Unchecking the switch must send off to the backend and also store it in preferences.
            fragment.binding.notificationSwitch.isChecked = false
            assertTrue(shown)
            waitUntil { SettingsRoutes.notifications == "off" && !fragment.binding.progress.isShown }
            assertEquals("off", prefs.getString("notifications", null))

            // With the backend stopped, the listener is read from the private mListener field and
            // called directly, because setting isRefreshing alone does not invoke it.
            Backend.stop()
            val swipe = fragment.binding.swipe.apply { isRefreshing = true }
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // After the failure the spinner stops and the internet connection toast is shown.
            waitUntil { !fragment.binding.swipe.isRefreshing }
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.internet_connection)))
        }
    }
}
