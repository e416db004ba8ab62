/*
 * Checks that TaskSubmittedActivity leaves for MainActivity whether the submit button or system
 * back is used. Each press runs against its own freshly built activity, which use closes
 * afterwards. The test then reads the next started intent to check the target class, the
 * clear-task flag and that the activity is finishing.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.widget.Button
import com.renlaro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskSubmittedActivityTest {

    @Test
    fun submitAndBackBothLeaveForTheMainScreen() {
        // Both actions take the activity as an argument, so one loop body checks them the same
        // way.
        val presses = listOf<(TaskSubmittedActivity) -> Unit>(
            { it.findViewById<Button>(R.id.btnSubmit).performClick() },
            { it.onBackPressedDispatcher.onBackPressed() },
        )
        for (press in presses) {
            Robolectric.buildActivity(TaskSubmittedActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                press(activity)
                val next = shadowOf(activity).nextStartedActivity
                assertEquals("com.renlaro.app.ui.activity.MainActivity", next.component!!.className)
                // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so back cannot return to this
                // screen.
                assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
                assertTrue(activity.isFinishing)
            }
        }
    }
}
