/*
 * Records the parcel's data position at construction and reads nothing.
 */
package fallback

import android.os.Parcel

/** What ParcelCreator gives for a type it does not know: it reads nothing and keeps where the parcel stood. */
class ParcelFallback(p: Parcel) {
    val position = p.dataPosition()
}
