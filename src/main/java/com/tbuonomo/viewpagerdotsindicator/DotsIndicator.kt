package com.tbuonomo.viewpagerdotsindicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.dots.BaseDotsIndicator
import app.dots.DotsClickListener
import app.dots.DotsGradientDrawable
import com.renlaro.app.R
import io.sentry.j1_2

/**
 * The app's page indicator: one dot per ViewPager2 page in a row, the selected dot [O] times wider
 * and in [selectedDotColor]. [pager] and [dotsSize] are the base's [M] and [d].
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr) {
    val linearLayout = LinearLayout(context)
    var O = 2.5f
    var dotsColor = ContextCompat.getColor(context, R.color.dots_color)
    var selectedDotColor = ContextCompat.getColor(context, R.color.dots_selected_color)
    val S = ArgbEvaluator()
    /** Progress mode: the dots of all pages up to the current one stay selected. */
    var P = false
    var dotsClickable = true
    private val spacing = resources.getDimensionPixelSize(R.dimen.dots_spacing)

    var pager: Any?
        get() = M
        set(value) {
            M = value
        }

    var dotsSize: Float
        get() = d
        set(value) {
            d = value
        }

    init {
        d = resources.getDimension(R.dimen.dots_size)
        addView(
            linearLayout,
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        )
    }

    override fun a(count: Int) {
        repeat(count) {
            val dot = ImageView(context)
            dot.layoutParams = LinearLayout.LayoutParams(d.toInt(), d.toInt()).apply {
                setMargins(spacing, 0, spacing, 0)
            }
            dot.background = DotsGradientDrawable(d / 2).apply { setColor(dotsColor) }
            dot.setOnClickListener(DotsClickListener(this, a.size))
            linearLayout.addView(dot)
            a.add(dot)
        }
    }

    override fun b(position: Int) {
        val current = (pager as j1_2?)?.c?.currentItem ?: 0
        val selected = position == current || (P && position < current)
        (a[position].background as DotsGradientDrawable).setColor(if (selected) selectedDotColor else dotsColor)
        a[position].invalidate()
    }
}
