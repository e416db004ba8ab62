package app.dots

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import io.sentry.j1_2

class DotsClickListener(
    private val dotsIndicator: DotsIndicator,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
            with(dotsIndicator) {
                if (dotsClickable) {
                    // A null pager counts as zero dots, so the click does nothing; a position at
                    // or past the count is also ignored.
                    val dotsCount = pager?.let { (it as j1_2).n() } ?: 0
                    if (position < dotsCount) {
                        ((pager!! as j1_2).c as ViewPager2).setCurrentItem(position, true)
                    }
                }
            }
    }

}
