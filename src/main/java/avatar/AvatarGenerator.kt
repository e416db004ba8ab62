/*
 * createAvatar turns a name into up to two initials and a 64dp size. InitialsDrawable then draws
 * the initials centred on a filled circle sized to its bounds, not to that intrinsic size.
 */
package avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.renlaro.app.R

/** Placeholder avatars: the initials of the user's name, white on a circle of the app's colour. */
object AvatarGenerator {
    fun createAvatar(context: Context, name: String?): Drawable {
        // Words are split on any run of whitespace, so " ada  lovelace king" gives "AL". A null or
        // blank name gives no initials, only the circle.
        val initials = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            .take(2).joinToString("") { it.first().uppercase() }
        // 64dp in pixels; at density 2.5 this is 160.
        val size = (64 * context.resources.displayMetrics.density).toInt()
        return InitialsDrawable(initials, ContextCompat.getColor(context, R.color.themeColor), size)
    }

    class InitialsDrawable(val initials: String, color: Int, private val size: Int) : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // The smaller side sets the radius, so 100 by 60 bounds draw a circle of radius 30.
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle)
            text.textSize = radius * 0.8f
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on the circle.
            canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun getIntrinsicWidth() = size

        override fun getIntrinsicHeight() = size

        override fun setAlpha(alpha: Int) {
            circle.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circle.colorFilter = colorFilter
            text.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
