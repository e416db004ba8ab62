/*
 * Shared test helpers. waitUntil advances the main looper's clock 50 ms at a time, up to 150 steps
 * (7.5 s of looper time), and sleeps 20 ms of real time between checks so background answers can
 * land. clickNavigation taps the toolbar's first ImageButton child.
 */
package testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (advancing its clock) while the backend answers, until [done] holds. */
fun waitUntil(done: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", done())
}

/** Taps the toolbar's navigation (up) button. */
fun androidx.appcompat.widget.Toolbar.clickNavigation() =
    (0 until childCount).map(::getChildAt).first { it is android.widget.ImageButton }.performClick()
