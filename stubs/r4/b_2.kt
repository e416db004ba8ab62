// Stand-in for Play services' Wrappers/PackageManagerWrapper: hands on to the context's PackageManager.
package r4

import android.content.Context
import android.content.pm.PackageInfo

class b_2(@JvmField val b: Context) {
    /** Throws PackageManager.NameNotFoundException when the package is not installed. */
    fun c(flags: Int, packageName: String): PackageInfo = b.packageManager.getPackageInfo(packageName, flags)

    companion object {
        @JvmStatic
        fun a(context: Context): b_2 = b_2(context)
    }
}
