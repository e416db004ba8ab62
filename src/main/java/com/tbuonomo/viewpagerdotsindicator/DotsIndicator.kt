/*
 * Draws the page dots inside a centred horizontal LinearLayout. addDots creates round ImageViews
 * sized from the dots_size dimension, and refreshDotColor recolours one dot from the pager's
 * current item. The dots list, dotsSize and pager come from BaseDotsIndicator.
 */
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

/**
 * The app's page indicator: one dot per ViewPager2 page in a row, the selected dot [dotsWidthFactor]
 * times wider and in [selectedDotColor].
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr) {
    val linearLayout = LinearLayout(context)
    var dotsWidthFactor = 2.5f
    var dotsColor = ContextCompat.getColor(context, R.color.dots_color)
    var selectedDotColor = ContextCompat.getColor(context, R.color.dots_selected_color)
    val argbEvaluator = ArgbEvaluator()
    /** Progress mode: the dots of all pages up to the current one stay selected. */
    var progressMode = false
    var dotsClickable = true
    /**
     * The margin on each side of a dot, so neighbouring dots sit twice this apart.
     */
    private val spacing = resources.getDimensionPixelSize(R.dimen.dots_spacing)

    init {
        // Set here, before any dot exists, because addDots sizes each new dot from it.
        dotsSize = resources.getDimension(R.dimen.dots_size)
        addView(
            linearLayout,
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /**
     * Appends to any dots already present. Each listener gets dots.size before the add, which is
     * that dot's own index: three new dots on an empty row get 0, 1 and 2.
     */
    override fun addDots(count: Int) {
        repeat(count) {
            val dot = ImageView(context)
            dot.layoutParams = LinearLayout.LayoutParams(dotsSize.toInt(), dotsSize.toInt()).apply {
                setMargins(spacing, 0, spacing, 0)
            }
            // A corner radius of half the size makes each square dot a circle.
            dot.background = DotsGradientDrawable(dotsSize / 2).apply { setColor(dotsColor) }
            dot.setOnClickListener(DotsClickListener(this, dots.size))
            linearLayout.addView(dot)
            dots.add(dot)
        }
    }

    override fun refreshDotColor(position: Int) {
        // Without a pager, page 0 counts as current. With current 2, progress mode selects dots 0
        // to 2; otherwise only dot 2 is selected.
        val current = pager?.viewPager?.currentItem ?: 0
        val selected = position == current || (progressMode && position < current)
        (dots[position].background as DotsGradientDrawable).setColor(if (selected) selectedDotColor else dotsColor)
        dots[position].invalidate()
    }
}
