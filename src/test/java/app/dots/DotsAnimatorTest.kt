/*
 * Tests DotsAnimator in four roles. It is a window insets listener that adds the top system bar
 * inset to a view's base height and padding, and a reader of the installed Play services package's
 * version and token resolver. It is also an MSB-first bit writer over a ByteBuffer and a holder of
 * fixed-size cell tables. Each role is reached through a different constructor.
 */
package app.dots

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class DotsAnimatorTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun topSystemBarInsetIsAddedToTheBaseHeightAndPadding() {
        val view = View(context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }
        ViewCompat.setOnApplyWindowInsetsListener(view, DotsAnimator(view, 100, 5))
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build()
        // Dispatching twice still gives 100 + 24 = 124 and 5 + 24 = 29, so the inset is added to
        // the base values and not to the current ones.
        repeat(2) { ViewCompat.dispatchApplyWindowInsets(view, insets) }
        assertEquals(124, view.layoutParams.height)
        assertEquals(29, view.paddingTop)

        // A base height of -1 leaves the 124 already set, while the padding becomes 0 + 24.
        ViewCompat.setOnApplyWindowInsetsListener(view, DotsAnimator(view, -1, 0))
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        assertEquals(124, view.layoutParams.height)
        assertEquals(24, view.paddingTop)
    }

    @Test
    fun playServicesMetadataReadsTheInstalledPackage() {
        val metadata = DotsAnimator(context)
        // Without the package, both readers return 0.
        assertEquals(0, metadata.getGmsVersion())
        assertEquals(0, metadata.resolveIidPackage())

        val pm = shadowOf(context.packageManager)
        // Installing the package with the SEND permission granted, plus a resolver for the token
        // request intent, makes them return the version code 2300 and 2.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            @Suppress("DEPRECATION")
            versionCode = 2300
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        pm.addResolveInfoForIntent(
            Intent("com.google.iid.TOKEN_REQUEST").setPackage("com.google.android.gms"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.gms"; name = "Iid" } }
        )
        assertEquals(2300, metadata.getGmsVersion())
        assertEquals(2, metadata.resolveIidPackage())
    }

    @Test
    fun bitsAreWrittenMsbFirstFromTheWrappedPosition() {
        val buffer = ByteBuffer.allocate(4).position(1) as ByteBuffer
        val writer = DotsAnimator(buffer)
        // Bits 101 and then 101101 make 10110110 = 0xB6, and the ninth bit opens the next byte as
        // 0x80. Byte 0, before the starting position, stays 0.
        writer.writeBits(0b101, 3)
        writer.writeBits(0b101101, 6)
        assertEquals(listOf(0, 0xB6, 0x80, 0), (0..3).map { buffer.get(it).toInt() and 0xFF })
        // The position ends after the two bytes written, at 3.
        assertEquals(3, buffer.position())
    }

    @Test
    fun byteMatrixAndHuffmanNodesHoldTheirCells() {
        val matrix = DotsAnimator(3, 2, 7)
        matrix.setBit(0, 0, true)
        // In this 3 by 2 matrix, a set bit reads and prints as 1, untouched cells print 0, and -1
        // prints as a blank.
        matrix.setByte(2, 1, -1)
        assertEquals(1.toByte(), matrix.getBit(0, 0))
        assertEquals(" 1 0 0\n 0 0  \n", matrix.toString())

        // This holder's array has 256 slots, and lastIndex follows the second argument: 8 for 16
        // and 5 for 13.
        assertEquals(256, (DotsAnimator(2).data as Array<*>).size)
        assertEquals(8, DotsAnimator(65, 16, 0).lastIndex)
        assertEquals(5, DotsAnimator(65, 13, 0).lastIndex)
    }
}
