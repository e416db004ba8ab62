/*
 * Exercises the paged FAQ list against the test backend, which is seeded with 70 entries before
 * each test. The first load shows 60 rows, and scrolling to the last row fetches the next page,
 * bringing the count to 70. The second test stops the backend to check two failures: a failed
 * first load hides the list, and a failed later page shows an error in a footer row.
 */
package com.renlaro.app.ui.faq

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.routes.ListingRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Faq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.clickNavigation
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class FaqActivityTest {
    @Before
    fun start() {
        Backend.start()
        ListingRoutes.faqs += (1..70).map { Faq(it, "Question $it", "Answer $it") }
    }

    @After
    fun stop() = Backend.stop()

    private fun open() = Robolectric.buildActivity(FaqActivity::class.java).setup().get()

    /**
     * Returns null while no holder is laid out at that position, so the waits that use it keep
     * polling until the row appears.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun pagesThroughTheFaqsAndClosesFromToolbarAndBack() {
        val activity = open()
        val list = activity.binding.faqRv
        waitUntil { list.adapter!!.itemCount == 60 }
        assertEquals("Question 1", list.text(0, R.id.faqQuestionTv))
        assertEquals("Answer 1", list.text(0, R.id.faqAnswerTv))

        list.scrollToPosition(59)
        waitUntil { list.adapter!!.itemCount == 70 }
        list.scrollToPosition(69)
        waitUntil { list.text(69, R.id.faqQuestionTv) == "Question 70" }

        activity.binding.faqToolbar.clickNavigation()
        assertTrue(activity.isFinishing)
        // A second activity is needed because the first is already finishing.
        val other = open()
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun failedFirstLoadHidesTheListAndFailedNextPageShowsInTheFooter() {
        Backend.stop()
        val failed = open().binding.faqRv
        waitUntil { !failed.isVisible }

        Backend.start()
        ListingRoutes.faqs += (1..70).map { Faq(it, "Q$it", "A$it") }
        val list = open().binding.faqRv
        waitUntil { list.adapter!!.itemCount == 60 }
        Backend.stop()
        list.scrollToPosition(59)
        // 61 is the 60 loaded rows plus one footer row for the failed next page.
        waitUntil { list.adapter!!.itemCount == 61 }
        list.scrollToPosition(60)
        waitUntil { !list.text(60, R.id.loadStateErrorTv).isNullOrEmpty() }
        // The list stays visible because only a later page failed.
        assertTrue(list.isVisible)
    }
}
