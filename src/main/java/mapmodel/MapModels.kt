/*
 * Map model types as safe parcels: each writeToParcel puts its properties in a p.safe block under
 * fixed ids, mostly from 2 upward, and each CREATOR is a TypedParcelCreator with its own number.
 * Images and views are not parcelled themselves; they go as binders, so the receiving side gets
 * them back only inside this process, through BinderWrapper.
 */
package mapmodel

import android.os.IBinder
import android.os.Parcel
import android.view.View
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as Safe
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dynamic.BinderWrapper
import dynamic.WrappedObject
import maps.parcel.TypedParcelCreator

// A map's model objects, in the safe-parcel layout TypedParcelCreator reads. Icons and views travel
// as binders (dynamic.BinderWrapper).

/** An image for a marker or label, held as a wrapped object. */
data class BitmapDescriptor(val wrapped: WrappedObject?)

/** A label's text, icon and colours. */
class LabelStyle : Safe() {
    @JvmField var text: String? = null
    @JvmField var icon: BitmapDescriptor? = null
    /**
     * The colour defaults are written as they stand when a caller leaves them unset.
     */
    @JvmField var primaryColor = -5041134
    @JvmField var secondaryColor = -16777216
    /**
     * icon goes as its wrapped object's binder, or null when there is no icon or nothing is
     * wrapped.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, text); w(3, icon?.wrapped?.asBinder()); w(4, primaryColor); w(5, secondaryColor) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(8) }
}

/** A line's width, colours, whether it is geodesic, and its stamp. */
data class StrokeStyle(val width: Float, val color: Int, val toColor: Int, val geodesic: Boolean, val stamp: StrokeStamp?) : Safe() {
    /**
     * stamp nests a StrokeStamp record under id 6.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, width); w(3, color); w(4, toColor); w(5, geodesic); w(6, stamp) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(2) }
}

data class StyleSegment(val style: StrokeStyle?, val length: Double) : Safe() {
    /**
     * A segment carries a whole StrokeStyle at id 2 and its length as a double at id 3.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, style); w(3, length) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(3) }
}

data class TileData(val data: ByteArray?, val width: Int, val height: Int) : Safe() {
    /**
     * width and height come before the bytes, at ids 2 and 3, with data at 4.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, width); w(3, height); w(4, data) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(4) }
}

/** The corners a map shows and the bounds holding them. */
data class VisibleArea(val nearLeft: LatLng?, val nearRight: LatLng?, val farLeft: LatLng?, val farRight: LatLng?, val bounds: LatLngBounds?) : Safe() {
    /**
     * The four corners go at ids 2 to 5, then their bounds at 6.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, nearLeft); w(3, nearRight); w(4, farLeft); w(5, farRight); w(6, bounds) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(5) }
}

data class LineCap(val type: Int, val icon: IBinder?, val width: Float?) : Safe() {
    /**
     * icon is written as a raw binder; width may be null.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, type); w(3, icon); w(4, width) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(6) }
}

data class OptionalNumbers(val firstInteger: Int?, val secondInteger: Int?, val firstFloat: Float?, val secondFloat: Float?) : Safe() {
    /**
     * In this file only this record starts at id 1.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, firstInteger); w(2, secondInteger); w(3, firstFloat); w(4, secondFloat) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(7) }
}

/** A map style, as its JSON text. */
data class TextValue(val text: String?) : Safe() {
    /**
     * The style text goes at id 2 as a plain string.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, text) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(11) }
}

/** A marker: where it stands, its texts, icon or view, anchors and looks. */
class MarkerOptions(@Suppress("UNUSED_PARAMETER") unused: Int) : Safe() {
    /**
     * The fields are public and mutable, set one by one before writing.
     */
    @JvmField var position: LatLng? = null
    @JvmField var title: String? = null
    @JvmField var snippet: String? = null
    @JvmField var contentDescription: String? = null
    @JvmField var icon: BitmapDescriptor? = null
    @JvmField var iconView: View? = null
    @JvmField var anchorU = 0.5f
    @JvmField var anchorV = 1f
    @JvmField var rotation = 0f
    @JvmField var infoWindowAnchorU = 0.5f
    @JvmField var infoWindowAnchorV = 0f
    @JvmField var alpha = 1f
    @JvmField var zIndex = 0f
    @JvmField var altitude = 0f
    @JvmField var draggable = false
    @JvmField var visible = true
    @JvmField var flat = false
    @JvmField var collisionBehavior = 0
    @JvmField var viewMode = 0
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        // Two images travel as binders: icon at 5 from its wrapped object, and iconView at 18,
        // wrapped on the spot by BinderWrapper.wrap, each null when unset.
        w(2, position); w(3, title); w(4, snippet); w(5, icon?.wrapped?.asBinder()); w(6, anchorU); w(7, anchorV)
        w(8, draggable); w(9, visible); w(10, flat); w(11, rotation); w(12, infoWindowAnchorU); w(13, infoWindowAnchorV)
        // Id 16 is not written, and id 1 is never used.
        w(14, alpha); w(15, zIndex); w(17, collisionBehavior); w(18, BinderWrapper.wrap(iconView)?.asBinder())
        w(19, viewMode); w(20, contentDescription); w(21, altitude)
    }
    companion object { @JvmField val CREATOR = TypedParcelCreator(12) }
}

/** One part of a line's pattern: its kind (dash, dot, gap) and length. */
data class PatternPart(val type: Int, val length: Float?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, type); w(3, length) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(13) }
}

data class StyleEntry(val firstNumber: Int, val secondNumber: Int, val style: LabelStyle?) : Safe() {
    /**
     * Two ints at ids 2 and 3, then a full LabelStyle at 4.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, firstNumber); w(3, secondNumber); w(4, style) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(14) }
}

/** The image stamped along a line. */
data class StrokeStamp(val image: IBinder?) : Safe() {
    /**
     * The image goes as a raw binder at id 2, and sits inside StrokeStyle's field 6 when used
     * there.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, image) }
    companion object { @JvmField val CREATOR = TypedParcelCreator(15) }
}
