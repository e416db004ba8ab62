/*
 * Tests LeaderboardActivity's tabs and LeaderboardFragment's per-period loading against
 * leaderboards seeded by period in ListingRoutes. The @Before seeds them before the lazily built
 * activity is first used, so the first fetch already sees the rows. rows() reads the texts of
 * bound ViewHolders, and waitUntil polls until the asynchronous load has rendered them.
 */
package com.renlaro.app.features.leaderboard

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.LeaderboardFragment
import backend.Backend
import backend.routes.ListingRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.LeaderboardMapper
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
class LeaderboardActivityTest {
    /**
     * Lazy, so the backend is started and seeded before the activity is created on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(LeaderboardActivity::class.java).setup().get() }

    @Before
    fun start() {
        Backend.start()
        // Both rank fields are 0 and the 4-approved row comes first. The expected texts still rank
        // the 9-approved row as 1, so the shown ranks and order do not come from these fields as
        // given.
        ListingRoutes.leaderboards["all"] = listOf(LeaderboardMapper(0, 7, "Esi", null, 4), LeaderboardMapper(0, 8, "Kwame", null, 9))
        ListingRoutes.leaderboards["week"] = listOf(LeaderboardMapper(0, 9, "Yaw", null, 2))
    }

    @After
    fun stop() = Backend.stop()

    /** The rank, name and approved-responses texts of [fragment]'s first rows. */
    private fun rows(fragment: Fragment?, count: Int): List<String>? {
        // Returns null rather than a partial list while the view is not a RecyclerView or any
        // requested row has no ViewHolder yet. The inner return leaves rows() itself, so waitUntil
        // keeps polling.
        val list = fragment?.view as? RecyclerView ?: return null
        return (0 until count).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: return null
            listOf(R.id.leaderboardRankTv, R.id.leaderboardNameTv, R.id.leaderboardApprovedTv)
                .joinToString(" ") { row.findViewById<TextView>(it).text }
        }
    }

    @Test
    fun tabsListTheRankingOfAllTimeAndTheToolbarGoesBack() {
        val tabs = activity.binding.leaderboardTab
        assertEquals(listOf("Outlets", "Agents"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the page at position 0, so the
        // first tab loads the all-time list.
        waitUntil { rows(activity.supportFragmentManager.findFragmentByTag("f0"), 2) == listOf("1 Kwame 9 approved", "2 Esi 4 approved") }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f0") is LeaderboardFragment)

        // The toolbar's navigation click finishes the activity.
        activity.binding.leaderboardToolbar.clickNavigation()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageLoadsThePeriodInItsArgumentsAndReportsAFailedLoad() {
        // The period travels in the fragment arguments under this key; week selects the one-row
        // list seeded for week.
        val week = LeaderboardFragment().apply { arguments = bundleOf("com.renlaro.app.extras.LEADERBOARD_PERIOD" to "week") }
        // commitNow attaches the fragment synchronously, so its view exists before polling starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, week).commitNow()
        waitUntil { rows(week, 1) == listOf("1 Yaw 2 approved") }

        // Keyed to the fragment, so this is the view model the fragment itself uses.
        val viewModel = ViewModelProvider(week)[LeaderboardViewModel::class.java]
        // After a successful load the state is neither loading nor carrying an error.
        assertEquals(LeaderboardViewContract.State(false, null), viewModel.state.value)
        // Stopping the backend first makes the reload fail, which must surface as a non-null error
        // in the state.
        Backend.stop()
        viewModel.loadLeaderboard()
        waitUntil { viewModel.state.value?.error != null }
    }
}
