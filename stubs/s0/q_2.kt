// Stand-in for androidx.core's obfuscated OnApplyWindowInsetsListener: it is the real listener, so
// ViewCompat.setOnApplyWindowInsetsListener takes it, and hands the insets on to s().
package s0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

interface q_2 : OnApplyWindowInsetsListener {
    fun s(v: View, insets: v0_2): v0_2

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = s(v, v0_2(insets)).c
}
