/*
 * Binds the leaderboard page layout by hand, exposing only its RecyclerView, found once by id.
 */
package com.renlaro.app.features.leaderboard.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import com.renlaro.app.databinding.HandWrittenBinding

class FragmentLeaderboardBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val leaderboardRv: RecyclerView = root.findViewById(R.id.leaderboardRv)

    companion object {
        // Builds the layout detached; the caller must attach root or return it as a view for it to
        // appear.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_leaderboard, null, false))
        @JvmStatic fun bind(view: View) = FragmentLeaderboardBinding(view)
    }
}
