/*
 * Drives DeleteAccountActivity opened through its implicit action. It checks the typed
 * confirmation gate, the delete call against the test backend, and how the screen follows its view
 * model's LiveData. launch() resolves the intent first, so a wrong intent filter fails before any
 * view is touched, and it closes the controller after each test body.
 */
package com.renlaro.app.features.deleteprofile

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import backend.Backend
import backend.routes.ProfileRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.ui.otp.toastSaid
import com.renlaro.app.ui.otp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {
    /** Opened as settings opens it: the action, limited to the app's package. */
    private fun launch(test: (DeleteAccountActivity, Button) -> Unit) {
        val context = getApplicationContext<android.content.Context>()
        // setPackage confines resolution to the app, so the assertion proves this action reaches
        // DeleteAccountActivity inside the app's own package.
        val intent = Intent("com.renlaro.app.actions.OPEN_DELETE_ACCOUNT").setPackage(context.packageName)
        assertEquals(DeleteAccountActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // use closes the controller once the test body returns.
        Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().use {
            test(it.get(), it.get().findViewById(R.id.btnDelete))
        }
    }

    @Test
    fun confirmsOnlyExactDeleteThenDeletesAndLeaves() = launch { activity, button ->
        val text = activity.findViewById<EditText>(R.id.confirmDeleteEdt)
        // Sets each input and then reads the button. Surrounding spaces are ignored, but lower
        // case, a missing letter or trailing punctuation leave it disabled, giving false, false,
        // false, true, false, true.
        val enabled = listOf("", "delete", "DELET", " DELETE ", "DELETE!", "DELETE").map { text.setText(it); button.isEnabled }
        assertEquals(listOf(false, false, false, true, false, true), enabled)
        Backend.start()
        // No profile exists on the backend yet, so the first delete is refused with an
        // unauthenticated toast and the screen stays open.
        button.performClick()
        toastSaid("Unauthenticated.")
        assertFalse(activity.isFinishing)
        // With a profile in place the second click succeeds: the activity finishes and the backend
        // has cleared the profile.
        ProfileRoutes.profile = User(7, "Ada L")
        button.performClick()
        waitFor { activity.isFinishing }
        assertNull(ProfileRoutes.profile)
        Backend.stop()
    }

    @Test
    fun followsTheViewModelsState() = launch { activity, button ->
        val viewModel = ViewModelProvider(activity)[DeleteAccountViewModel::class.java]
        // loading true disables the button and false enables it again.
        viewModel.loading.value = true
        assertFalse(button.isEnabled)
        viewModel.loading.value = false
        assertTrue(button.isEnabled)
        // An error only shows a toast; the screen closes only when accountDeleted is emitted.
        viewModel.error.value = "Could not delete the account"
        assertEquals("Could not delete the account", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        viewModel.accountDeleted.value = Unit
        assertTrue(activity.isFinishing)
    }
}
