/*
 * Supplies a ViewPager2 with its pages: the count depends on kind, and every position gets a new
 * LeaderboardFragment with no arguments.
 */
package pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.leaderboard.LeaderboardFragment

/**
 * The pages of a screen's pager; [kind] 0 (the only one used) is the leaderboard: its two tabs,
 * Outlets and Agents, each a LeaderboardFragment.
 */
class ViewPagerAdapter(activity: FragmentActivity, private val kind: Int) : FragmentStateAdapter(activity) {
    /**
     * Any kind other than 0 yields an empty pager.
     */
    override fun getItemCount() = if (kind == 0) 2 else 0

    override fun createFragment(position: Int) = LeaderboardFragment()
}
