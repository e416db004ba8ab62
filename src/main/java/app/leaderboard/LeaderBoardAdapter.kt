/*
 * A paging adapter for leaderboard rows. Rows count as the same item when their userId matches,
 * and rebind when any field differs. Binding fills rank, first name and a formatted approved
 * count, and loads the avatar through Glide.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.LeaderboardMapper

/** The leaderboard rows: rank, profile image, first name and approved responses. */
class LeaderBoardAdapter : PagingDataAdapter<LeaderboardMapper, LeaderBoardAdapter.ViewHolder>(SameRow) {
    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false)) {
        val rank: TextView = itemView.findViewById(R.id.leaderboardRankTv)
        val image: ImageView = itemView.findViewById(R.id.leaderboardImageIv)
        val name: TextView = itemView.findViewById(R.id.leaderboardNameTv)
        val approved: TextView = itemView.findViewById(R.id.leaderboardApprovedTv)
    }

    private object SameRow : DiffUtil.ItemCallback<LeaderboardMapper>() {
        /**
         * Same user keeps the same row, so a changed rank or count rebinds it instead of replacing
         * it.
         */
        override fun areItemsTheSame(oldItem: LeaderboardMapper, newItem: LeaderboardMapper) = oldItem.userId == newItem.userId
        override fun areContentsTheSame(oldItem: LeaderboardMapper, newItem: LeaderboardMapper) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders, null while their page loads, are not bound.
        val row = getItem(position) ?: return
        holder.rank.text = row.rank.toString()
        // A missing first name shows as empty text.
        holder.name.text = row.firstName.orEmpty()
        // The approved count fills the format argument of the string resource.
        holder.approved.text = holder.itemView.context.getString(R.string.leaderboard_approved, row.totalApprovedResponses)
        // Glide ties the load to the image view and shows the placeholder while loading, and also
        // when there is no image URL.
        Glide.with(holder.image).load(row.profileImage).placeholder(R.drawable.leaderboard_avatar).into(holder.image)
    }
}
