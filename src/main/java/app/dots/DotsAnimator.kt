/*
 * Bundles several unrelated jobs in one class by storing a different payload in data and reusing
 * the two integer fields as that payload's state: the type constructor argument records which
 * payload was given. The jobs are animating a DotsIndicator while its pager scrolls, caching
 * Google Play services metadata, writing bit fields into a ByteBuffer, holding a byte matrix, and
 * applying window insets to a view. Each method casts data to the type it needs, so it only works
 * on an instance built by the matching constructor, and otherwise throws ClassCastException.
 */
package app.dots

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.extensions.setDotLayoutParams
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.Wrappers
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import java.nio.Buffer
import java.nio.ByteBuffer

class DotsAnimator private constructor(val type: Int, var data: Any?, var firstIndex: Int, var lastIndex: Int): OnApplyWindowInsetsListener {

    /**
     * The lock keeps the check of firstIndex and the write to it together, so concurrent callers
     * see one cached value. Zero means nothing has been fetched yet.
     */
    @Synchronized
    fun getGmsVersion(): Int {
        if (firstIndex == 0) {
            val info: PackageInfo? = try {
                Wrappers.packageManager(data as Context).getPackageInfo("com.google.android.gms", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package is logged and gives null, which leaves firstIndex at 0. The
                // lookup then runs again on the next call.
                Log.w("Metadata", "Failed to find package ${e}")
                null
            }
            if (info != null) {
                firstIndex = info.versionCode
            }
        }
        return firstIndex
    }

    /**
     * lastIndex caches the result here, and 0 means it has not been resolved yet.
     */
    @Synchronized
    fun resolveIidPackage(): Int {
        if (lastIndex != 0) {
            return lastIndex
        }

        val context = data as Context
        val pm = context.packageManager
        if (Wrappers.packageManager(context).checkPermission(
                "com.google.android.c2dm.permission.SEND",
                "com.google.android.gms"
            ) == PackageManager.PERMISSION_DENIED
        ) {
            Log.e("Metadata", "Google Play services missing or without correct permission.")
            // This returns without caching, so the permission is checked again on every call until
            // it passes.
            return 0
        }
        // Below Android O, a resolvable REGISTER service answers 1 without querying broadcast
        // receivers.
        if (!PlatformVersion.isAtLeastO()) {
            val intent = Intent("com.google.android.c2dm.intent.REGISTER")
            intent.`package` = "com.google.android.gms"
            val resolveInfos = pm.queryIntentServices(intent, 0)
            if (!resolveInfos.isNullOrEmpty()) {
                lastIndex = 1
                return lastIndex
            }
        }

        val intent = Intent("com.google.iid.TOKEN_REQUEST")
        intent.`package` = "com.google.android.gms"
        val resolveInfos = pm.queryBroadcastReceivers(intent, 0)
        if (resolveInfos.isNullOrEmpty()) {
            Log.w("Metadata", "Failed to resolve IID implementation package, falling back")
            // With no TOKEN_REQUEST receiver, the result falls back on the platform version: 2 on
            // O or later, and 1 below it.
            val result = if (PlatformVersion.isAtLeastO()) 2 else 1
            lastIndex = result
            return result
        }

        lastIndex = 2
        return lastIndex
    }

    /**
     * The indicator form starts both indices at -1, which onPageScrolled reads as "no previous
     * frame".
     */
    constructor(indicator: DotsIndicator) : this(0, indicator, -1, -1)

    constructor(context: Context) : this(4, context, 0, 0)

    constructor(bytes: ByteArray, first: Int, last: Int) : this(6, bytes, first, last)

    constructor(view: View, baseHeight: Int, basePaddingTop: Int) : this(3, view, baseHeight, basePaddingTop)

    /**
     * firstIndex holds the buffer position at construction, which is the byte offset where
     * writeBits starts. lastIndex counts the bits written from there.
     */
    constructor(buffer: ByteBuffer) : this(8, buffer, buffer.position(), 0)

    /**
     * Only types 2 and 5 get a 256-slot array of DotsAnimator references; other types get null
     * data.
     */
    constructor(type: Int) : this(
        type,
        if (type == 2 || type == 5) arrayOfNulls<DotsAnimator>(256) else null,
        0,
        0
    )

    /**
     * Type 7 holds a [height] x [width] byte matrix; other types keep [width] and a bit count of 1..8.
     */
    constructor(width: Int, height: Int, type: Int) : this(
        type,
        if (type == 7) Array(height) { ByteArray(width) } else null,
        width,
        if (type == 7) height else if ((height and 7) == 0) 8 else height and 7
    )

    /**
     * Writes the lowest [numOfBits] bits of [number] into the buffer.
     */
    fun writeBits(number: Int, numOfBits: Int) {
        // This gives the free bits left in the current byte: with lastIndex 5, 3 bits remain.
        val remainingBitPositions = 8 - (lastIndex % 8)
        val buffer = data as ByteBuffer
        if (numOfBits <= remainingBitPositions) {
            val storedByte = buffer.get(lastIndex / 8 + firstIndex).toInt()
            val oldByte = if (storedByte < 0) storedByte + 256 else storedByte
            val addedBits = number shl (remainingBitPositions - numOfBits)
            val newByte = oldByte + addedBits
            buffer.put(lastIndex / 8 + firstIndex, if (newByte > 0x7f) (newByte - 0x100).toByte() else newByte.toByte())
            lastIndex += numOfBits
        } else {
            // Fill the current byte with the high bits of the number first
            val numOfBitsTillByteBoundary = numOfBits - remainingBitPositions
            // Example: with 3 bits free and number 0b10110 over 5 bits, 0b101 fills the current
            // byte and 0b10 goes to the top of the next one.
            writeBits(
                number shr numOfBitsTillByteBoundary,
                remainingBitPositions
            )
            val last = number and ((1 shl numOfBitsTillByteBoundary) - 1)
            writeBits(last, numOfBitsTillByteBoundary)
        }
        (buffer as Buffer).position(lastIndex / 8 + firstIndex + (if (lastIndex % 8 > 0) 1 else 0))
    }

    /**
     * Only type 7 prints its matrix: each cell takes two characters (" 0", " 1" or two spaces for
     * any other value), and a newline follows each row.
     */
    override fun toString(): String {
        when (type) {
            7 -> {
                val width = firstIndex
                val height = lastIndex
                val buffer = StringBuilder(width * 2 * height + 2)
                for (y in 0 until height) {
                    val row = (data as Array<ByteArray>)[y]
                    for (x in 0 until width) {
                        when (row[x]) {
                            0.toByte() -> buffer.append(" 0")
                            1.toByte() -> buffer.append(" 1")
                            else -> buffer.append("  ")
                        }
                    }
                    buffer.append('\n')
                }
                return buffer.toString()
            }
            else -> return super.toString()
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        val indicator = data as DotsIndicator
        // Page index plus the fraction scrolled gives a continuous position; for example, 1 + 0.25
        // gives 1.25.
        var mCurrentPagePosition = position + positionOffset
        val lastPosition = (indicator.dots.size - 1).toFloat()
        // Correct current page indicator on snap to the last item
        if (mCurrentPagePosition == lastPosition) {
            // Snapping exactly onto the last page would make the upper neighbour fall outside the
            // list. Nudging the position below it keeps the last pair (last-1, last) with progress
            // near 1.
            mCurrentPagePosition = lastPosition - 0.0001f
        }
        val mNearestUpPagePosition = mCurrentPagePosition.toInt() + 1
        val mNearestDownPagePosition = mCurrentPagePosition.toInt()
        if (mNearestUpPagePosition > lastPosition || mNearestDownPagePosition < 0) {
            return
        }
        // The fractional part drives both widths. For dotsSize 16, dotsWidthFactor 2.5 and
        // progress 0.25, the lower dot becomes 0.75*1.5*16+16 = 34 and the upper dot
        // 1.5*16*0.25+16 = 22.
        val mScrollProgress = mCurrentPagePosition % 1
        val mNearestUpPageDot: View = indicator.dots[mNearestDownPagePosition]
        mNearestUpPageDot.setDotLayoutParams(
            ((1 - mScrollProgress) * ((indicator.dotsWidthFactor - 1) * indicator.dotsSize) + indicator.dotsSize).toInt()
        )
        if (mNearestUpPagePosition < indicator.dots.size) {
            val mNearestDownPageDot: View = indicator.dots[mNearestUpPagePosition]
            mNearestDownPageDot.setDotLayoutParams(
                ((indicator.dotsWidthFactor - 1) * indicator.dotsSize * mScrollProgress + indicator.dotsSize).toInt()
            )
            val upBackground: GradientDrawable = mNearestUpPageDot.background as DotsGradientDrawable
            val downBackground: GradientDrawable = mNearestDownPageDot.background as DotsGradientDrawable

            // Updating background color of the selected dot
            if (indicator.selectedDotColor != indicator.dotsColor) {

                // Calculating color based on the distance between and current page.
                // As the user moves to the next dot the selected color fades out while the deselected color is revealed
                val gc = indicator.argbEvaluator
                // The two evaluations run in opposite directions, so one dot's colour fades from
                // selected to normal while the other's does the reverse.
                val selectedColor = gc.evaluate(
                    mScrollProgress,
                    indicator.selectedDotColor,
                    indicator.dotsColor
                ) as Int
                val nextSelectedColor = gc.evaluate(
                    mScrollProgress,
                    indicator.dotsColor,
                    indicator.selectedDotColor
                ) as Int
                downBackground.setColor(nextSelectedColor)

                // Check if this dot is still selected
                if (indicator.progressMode) {
                    // In progress mode, every dot at or before the pager's current item stays
                    // fully selected instead of fading.
                    if (mNearestDownPagePosition <= indicator.pager!!.viewPager.currentItem) {
                        upBackground.setColor(indicator.selectedDotColor)
                    } else {
                        upBackground.setColor(selectedColor)
                    }
                } else {
                    upBackground.setColor(selectedColor)
                }
            }
        }
        indicator.invalidate()

        // A fast scroll can skip pairs, so dots between the previous pair and the new one are
        // returned to base width and colour. This includes those after the new upper dot when
        // moving backwards.
        if (firstIndex != -1) {
            if (mNearestDownPagePosition > firstIndex) {
                for (i in firstIndex until mNearestDownPagePosition) {
                    resetDot(i)
                }
            }
            if (mNearestUpPagePosition < lastIndex) {
                resetDot(lastIndex)
                for (i in mNearestUpPagePosition + 1..lastIndex) {
                    resetDot(i)
                }
            }
        }
        // The new pair is stored for the next call's cleanup.
        firstIndex = mNearestUpPagePosition - 1
        lastIndex = mNearestUpPagePosition
    }

    fun resetDot(position: Int) {
        val indicator = data as DotsIndicator
        // This restores the base width, and refreshDotColor then sets the dot's colour for that
        // position.
        indicator.dots[position].setDotLayoutParams(indicator.dotsSize.toInt())
        indicator.refreshDotColor(position)
    }

    fun reset() {
        firstIndex = 0
        lastIndex = 0
    }

    fun getBit(byteOffset: Int, bitIndex: Int): Byte {
        // The second argument selects the row and the first the column. The raw stored byte is
        // returned.
        return (data as Array<ByteArray>)[bitIndex][byteOffset]
    }

    fun setBit(byteOffset: Int, bitIndex: Int, value: Boolean) {
        (data as Array<ByteArray>)[bitIndex][byteOffset] = if (value) 1 else 0
    }

    fun setByte(byteIndex: Int, bitSetLength: Int, index: Int) {
        (data as Array<ByteArray>)[bitSetLength][byteIndex] = index.toByte()
    }

    /**
     * The type 3 constructor keeps the base height in firstIndex and the base top padding in
     * lastIndex. Adding the inset to these bases, not to current values, keeps repeated inset
     * passes from piling up: with base padding 8 and inset 24, the top padding is always 32.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val view = data as View
        // A negative base height leaves the height untouched.
        if (firstIndex >= 0) {
            view.layoutParams.height = firstIndex + topInset
            // Assigning layoutParams back makes the view request a new layout with the changed
            // height.
            view.layoutParams = view.layoutParams
        }
        view.setPadding(
            view.paddingLeft,
            lastIndex + topInset,
            view.paddingRight,
            view.paddingBottom,
        )
        return insets
    }
}
