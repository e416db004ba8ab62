/*
 * Base of a page indicator that follows a ViewPager2. Subclasses create the dot views and colour
 * them. setViewPager2 wraps the pager, watches its adapter for insertions and removals, and posts
 * a first refresh, so the dots are synced after the current layout pass.
 */
package app.dots

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.survey.DependencyProvider

/** The same indicator under the name DependencyProvider uses. */
typealias DotsView = BaseDotsIndicator

/**
 * Keeps the [dots] in step with the attached [pager]; [dotsSize] is the dot size in pixels.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * One view per page, in page order; colouring indexes into it.
     */
    val dots = ArrayList<ImageView>()
    var pager: DotsPager? = null
    /**
     * Zero until set.
     */
    var dotsSize: Float = 0f

    /** Adds [count] dots. */
    abstract fun addDots(count: Int)

    /** Sets dot [position]'s colour from the current page. */
    abstract fun refreshDotColor(position: Int)

    /** Asks for a re-sync with the pager on the next frame. */
    fun refreshDots() {
        post(DotsUpdateRunnable(this, 1))
    }

    fun refreshDotsColors() {
        // Does nothing when there are no dots.
        for (i in dots.indices) refreshDotColor(i)
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        // Needs the adapter already set, or no observer is registered and count changes go unseen.
        pager = DotsPager(viewPager2)
        // Page count changes post a refresh, as a new page list needs new dots.
        viewPager2.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                DependencyProvider<Unit>(this@BaseDotsIndicator, 7)()
            }

            // Insertions and removals take the same path as a full change; item changes and moves
            // do not trigger it.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
        // First sync with the newly attached pager.
        refreshDots()
    }
}
