/*
 * Shows the activity view model's landing pages as title and description rows. Observation starts
 * in init with the activity as lifecycle owner, so updates stop when the activity is destroyed.
 * Each new list replaces the old one whole.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.ui.activity.MainActivity

/**
 * The landing carousel's pages: the slides the screen's view model loaded with
 * getLandingPagerContent, shown again whenever they change.
 */
class LandingPagerAdapter(activity: MainActivity) : RecyclerView.Adapter<LandingPagerAdapter.PageHolder>() {
    /**
     * Empty until the LiveData gives its first value, so the carousel has no pages before then.
     */
    private var pages = listOf<LandingPage>()

    init {
        activity.viewModel.landingPagesLD.observe(activity) {
            pages = it
            // Every row is rebound, as no diff is made between the old and new lists.
            notifyDataSetChanged()
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.landingTitle)
        val description: TextView = view.findViewById(R.id.landingDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_landing_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.title.text = pages[position].title
        holder.description.text = pages[position].description
    }

    override fun getItemCount() = pages.size
}
