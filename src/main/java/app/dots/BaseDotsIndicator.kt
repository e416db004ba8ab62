package app.dots

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.survey.DependencyProvider
import io.sentry.j1_2

/** The same indicator under the name DependencyProvider uses. */
typealias DotsView = BaseDotsIndicator

/** The page count of a pager's adapter. */
fun RecyclerView.Adapter<*>.f(): Int = itemCount

/**
 * Keeps the dots in [a] in step with the attached pager [M] (an [j1_2]); [d] is the dot size in
 * pixels.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val a = ArrayList<ImageView>()
    var M: Any? = null
    var d: Float = 0f

    /** Adds [count] dots. */
    abstract fun a(count: Int)

    /** Sets dot [position]'s colour from the current page. */
    abstract fun b(position: Int)

    /** Asks for a re-sync with the pager on the next frame. */
    fun c() {
        post(DotsUpdateRunnable(this, 1))
    }

    fun d() {
        for (i in a.indices) b(i)
    }

    fun setViewPager2(viewPager2: ViewPager2) {
        M = j1_2(viewPager2)
        // Page count changes post a refresh, as a new page list needs new dots.
        viewPager2.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                DependencyProvider<Unit>(this@BaseDotsIndicator, 7)()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
        c()
    }
}
