/*
 * Inflates the leaderboard header row by hand; it exposes no child views, only root.
 */
package com.renlaro.app.features.leaderboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlaro.app.R
import com.renlaro.app.databinding.HandWrittenBinding

class ItemLeaderboardHeaderBinding(root: View) : HandWrittenBinding(root) {
    companion object {
        /**
         * Always inflates detached, and attaches by addView only when asked and parent is
         * non-null; with a null parent nothing is attached.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemLeaderboardHeaderBinding(
                inflater.inflate(R.layout.item_leaderboard_header, parent, false).also { if (attachToParent) parent?.addView(it) }
            )
    }
}
