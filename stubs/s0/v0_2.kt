// Stand-in for androidx.core's obfuscated WindowInsetsCompat: wraps the real insets; a.f(typeMask).b
// is the top inset of those types.
package s0

import androidx.core.view.WindowInsetsCompat

class v0_2(@JvmField val c: WindowInsetsCompat) {
    @JvmField
    val a = Impl()

    inner class Impl {
        fun f(typeMask: Int) = Side(c.getInsets(typeMask).top)
    }

    class Side(@JvmField val b: Int)
}
