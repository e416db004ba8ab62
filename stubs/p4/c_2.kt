// Stand-in for Play services' PlatformVersion: e() is isAtLeastO.
package p4

import android.os.Build

object c_2 {
    @JvmStatic
    fun e(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
