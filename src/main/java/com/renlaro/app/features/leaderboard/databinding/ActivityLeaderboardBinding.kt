/*
 * Binds the leaderboard layout by hand: its toolbar, a tab row and a ViewPager2 for the pages, all
 * found by id when the binding is built.
 */
package com.renlaro.app.features.leaderboard.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.renlaro.app.R
import com.renlaro.app.databinding.HandWrittenBinding

class ActivityLeaderboardBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val leaderboardToolbar: Toolbar = root.findViewById(R.id.leaderboardToolbar)
    @JvmField val leaderboardTab: TabLayout = root.findViewById(R.id.leaderboardTab)
    @JvmField val leaderboardVp: ViewPager2 = root.findViewById(R.id.leaderboardVp)

    companion object {
        // Builds the layout without a parent; each field is then found once in bind, so later
        // reads cost no lookup.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_leaderboard, null, false))
        @JvmStatic fun bind(view: View) = ActivityLeaderboardBinding(view)
    }
}
