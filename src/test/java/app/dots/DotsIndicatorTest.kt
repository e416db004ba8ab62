/*
 * Tests DotsIndicator attached to a ViewPager2: dot widths and colours while scrolling, clicks
 * that move the pager, and rebuilding the dots when the page count changes. attach hosts a 300 by
 * 300 pager and the indicator in a fresh activity, then idles the main looper so that posted
 * layout and dot setup have run. The width and colour helpers read each dot's layout params and
 * GradientDrawable background. Pages has a mutable count, so a test can change it without
 * notifying anyone.
 */
package app.dots

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DotsIndicatorTest {
    private class Pages(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private val pages = Pages(3)
    private lateinit var pager: ViewPager2
    private lateinit var dots: DotsIndicator

    private fun attach() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        pager = ViewPager2(activity).apply { adapter = pages }
        dots = DotsIndicator(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, 300, 300)
            addView(dots)
        })
        dots.setViewPager2(pager)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun width(i: Int) = dots.dots[i].layoutParams.width
    private fun color(i: Int) = (dots.dots[i].background as GradientDrawable).color!!.defaultColor
    /**
     * The selected dot is dotsWidthFactor times dotsSize wide, and the others stay at dotsSize.
     */
    private val big get() = (dots.dotsWidthFactor * dots.dotsSize).toInt()
    private val small get() = dots.dotsSize.toInt()

    @Test
    fun scrollingWidensTheNextDotAndResetsLeftDots() {
        attach()
        assertEquals(listOf(big, small, small), (0..2).map(::width))
        assertEquals(dots.selectedDotColor, color(0))
        assertEquals(dots.dotsColor, color(1))

        pager.beginFakeDrag()
        // Dragging by half the 300 pixel page sets the offset to 0.5, so dots 0 and 1 each get
        // small plus half of the extra width.
        pager.fakeDragBy(-150f)
        idle()
        val half = (small + (dots.dotsWidthFactor - 1) * dots.dotsSize * 0.5f).toInt()
        assertEquals(half, width(0))
        assertEquals(half, width(1))
        pager.endFakeDrag()

        pager.setCurrentItem(2, false)
        idle()
        // On the last page the pair is nudged to 1.9999, so dot 2 falls a pixel short at most.
        assertEquals(listOf(small, small), (0..1).map(::width))
        assertEquals(big.toFloat(), width(2).toFloat(), 1f)
        // The colours follow the selection too: dot 0 returns to dotsColor and dot 2 takes
        // selectedDotColor.
        assertEquals(dots.dotsColor, color(0))
        assertEquals(dots.selectedDotColor, color(2))
    }

    @Test
    fun tappingADotMovesThePagerOnlyWhenClickableAndWithinThePages() {
        attach()
        // Clicking a dot selects its page.
        dots.dots[2].performClick()
        assertEquals(2, pager.currentItem)

        // With dotsClickable off, clicks are ignored.
        dots.dotsClickable = false
        dots.dots[0].performClick()
        assertEquals(2, pager.currentItem)

        dots.dotsClickable = true
        pages.count = 2 // the dots are not told, so dot 2 now lies past the last page
        pager.setCurrentItem(0, false)
        dots.dots[2].performClick()
        // The click is ignored and the pager stays on page 0.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun dotsFollowThePageCountOnChangesAndOnRefresh() {
        attach()
        pages.count = 5
        // After notifyDataSetChanged the indicator rebuilds to five dots, with one child view
        // each.
        pages.notifyDataSetChanged()
        idle()
        assertEquals(5, dots.dots.size)
        assertEquals(5, dots.linearLayout.childCount)

        pages.count = 2
        // Running the update runnable directly rebuilds the dots from the adapter's current count
        // of 2, with no notification, and widens the current page's dot.
        DotsUpdateRunnable(dots, 0).run()
        idle()
        assertEquals(2, dots.dots.size)
        assertEquals(2, dots.linearLayout.childCount)
        assertEquals(listOf(big, small), (0..1).map(::width))
    }
}
