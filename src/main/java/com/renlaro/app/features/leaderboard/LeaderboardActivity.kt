/*
 * Shows the leaderboard as swipeable pages with a tab row above them. TabLayoutMediator keeps the
 * selected tab and the visible page in step and sets each tab's label. The toolbar's navigation
 * icon acts as back.
 */
package com.renlaro.app.features.leaderboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.renlaro.app.features.leaderboard.databinding.ActivityLeaderboardBinding
import viewbinding.ActivityViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import pager.ViewPagerAdapter

@AndroidEntryPoint
class LeaderboardActivity : AppCompatActivity() {

    val binding by ActivityViewBindingDelegate(ActivityLeaderboardBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.leaderboardVp.adapter = ViewPagerAdapter(this, 0)

        // attach() needs the pager's adapter to be set already, which is why the adapter is
        // assigned first.
        TabLayoutMediator(binding.leaderboardTab, binding.leaderboardVp) { tab, pos ->
            tab.text = when (pos) {
                // Only position 0 is "Outlets"; every other position is labelled "Agents".
                0 -> "Outlets"
                else -> "Agents"
            }
        }.attach()
        binding.leaderboardToolbar.setNavigationOnClickListener { onBackPressed() }
    }

}
