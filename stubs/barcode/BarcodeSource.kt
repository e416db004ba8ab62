// Stand-in for ML Kit's barcode result view (the members the app's adapter serves).
package barcode

import android.graphics.Point
import android.graphics.Rect

interface BarcodeSource {
    fun getFormat(): Int
    fun getBoundingBox(): Rect?
    fun getRawValue(): String?
    fun getValueType(): Int
    fun getCornerPoints(): Array<Point>?
}
