/*
 * Helpers that write objects in the safe-parcel layout that SafeParcelReader reads back, plus a
 * field skipper and a builder for creators. A writeToParcel calls safe, and inside its block calls
 * one w overload per field, passing the field id. Kotlin picks the overload from the value's
 * static type, so a non-null Int goes to the primitive form and an Int? goes to the nullable form.
 */
package app.parcel

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W

// The writer that matches SafeParcelReader: each writeToParcel lays its fields out with these, in
// the safe-parcel layout (play-services-basement's SafeParcelWriter does the work). A null value
// writes no field, so the reader keeps its default.

/** Skips a field; a negative size would move back and never end, so it fails. */
fun skipField(header: Int, p: Parcel) {
    val size = SafeParcelReader.readSize(p, header)
    if (size < 0) throw SafeParcelReader.ParseException("Negative field size $size", p)
    // Moves past the payload, so the next header read starts at the following field.
    p.setDataPosition(p.dataPosition() + size)
}

/** Writes one object: its header, the fields [body] writes, then its size. */
inline fun Parcel.safe(body: Parcel.() -> Unit) { val start = W.beginObjectHeader(this); body(); W.finishObjectHeader(this, start) }

/**
 * The primitive overloads write the field even for zero or false, so the reader sees the written
 * value and not its default.
 */
fun Parcel.w(id: Int, v: Int) = W.writeInt(this, id, v)
fun Parcel.w(id: Int, v: Long) = W.writeLong(this, id, v)
fun Parcel.w(id: Int, v: Float) = W.writeFloat(this, id, v)
fun Parcel.w(id: Int, v: Double) = W.writeDouble(this, id, v)
fun Parcel.w(id: Int, v: Boolean) = W.writeBoolean(this, id, v)
fun Parcel.w(id: Int, v: Byte) = W.writeByte(this, id, v)
fun Parcel.w(id: Int, v: Int?) { if (v != null) W.writeIntegerObject(this, id, v, false) }
fun Parcel.w(id: Int, v: Float?) { if (v != null) W.writeFloatObject(this, id, v, false) }
fun Parcel.w(id: Int, v: Double?) { if (v != null) W.writeDoubleObject(this, id, v, false) }
fun Parcel.w(id: Int, v: String?) { if (v != null) W.writeString(this, id, v, false) }
fun Parcel.w(id: Int, v: ByteArray?) { if (v != null) W.writeByteArray(this, id, v, false) }
fun Parcel.w(id: Int, v: IntArray?) { if (v != null) W.writeIntArray(this, id, v, false) }
fun Parcel.w(id: Int, v: FloatArray?) { if (v != null) W.writeFloatArray(this, id, v, false) }
fun Parcel.w(id: Int, v: IBinder?) { if (v != null) W.writeIBinder(this, id, v, false) }
fun Parcel.w(id: Int, v: Parcelable?) { if (v != null) W.writeParcelable(this, id, v, 0, false) }
fun <T : Parcelable> Parcel.w(id: Int, v: Array<T?>?) { if (v != null) W.writeTypedArray(this, id, v, 0, false) }
/**
 * The JvmName annotations keep the two List overloads apart, since both erase to the same JVM
 * signature.
 */
@JvmName("wList") fun <T : Parcelable> Parcel.w(id: Int, v: List<T>?) { if (v != null) W.writeTypedList(this, id, v, false) }
@JvmName("wStrings") fun Parcel.w(id: Int, v: List<String>?) { if (v != null) W.writeStringList(this, id, v, false) }

/** A creator for a type that has its own (not a dispatcher's): [read] reads one object. */
inline fun <reified T> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(p: Parcel) = read(p)
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
