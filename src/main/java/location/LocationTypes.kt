/*
 * Location request and result types as safe parcels: each writeToParcel writes its properties in a
 * p.safe block under fixed field ids, and each CREATOR is a ParcelCreator with its own number.
 * Nested types, such as LocationFlags inside LocationStatus or TimeSlot inside LocationGroup, are
 * written as a field's value, so their own ids sit inside the outer record. The ids, not
 * constructor order, fix the layout: reordering properties changes nothing, but renumbering does.
 */
package location

import android.os.Parcel
import android.os.WorkSource
import app.parcel.ParcelCreator
import app.parcel.safe
import app.parcel.w
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as Safe
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.LocationRequest

// Location requests and results as Play services passes them, in the safe-parcel layout
// ParcelCreator reads (the field ids are the ones each writeToParcel writes).

data class LocationSettings(val time: Long, val mode: Int, val ready: Boolean, val client: zze?) : Safe() {
    /**
     * Ids 1 to 3, then client at 5; no field 4 is written.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, time); w(2, mode); w(3, ready); w(5, client) }
    companion object { @JvmField val CREATOR = ParcelCreator(4) }
}

data class LocationToggle(val enabled: Boolean, val client: zze?) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, enabled); w(2, client) }
    companion object { @JvmField val CREATOR = ParcelCreator(6) }
}

data class LocationListRequest(val requests: List<LocationRequest>?, val alwaysShow: Boolean, val needBle: Boolean) : Safe() {
    /**
     * requests goes under id 1 as a list of Play services LocationRequest values.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, requests); w(2, alwaysShow); w(3, needBle) }
    companion object { @JvmField val CREATOR = ParcelCreator(9) }
}

data class LocationStatus(val status: Status?, val states: LocationFlags?) : Safe() {
    /**
     * states carries a whole LocationFlags record under id 2.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, status); w(2, states) }
    companion object { @JvmField val CREATOR = ParcelCreator(10) }
}

/** Which location sources are usable and present: gps, network, ble (usable), then the same present. */
data class LocationFlags(val gps: Boolean, val network: Boolean, val ble: Boolean, val gpsPresent: Boolean, val networkPresent: Boolean, val blePresent: Boolean) : Safe() {
    /**
     * Usable flags take ids 1 to 3 and present flags 4 to 6, so a source's two flags differ by 3:
     * network is at 2 and 5.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, gps); w(2, network); w(3, ble); w(4, gpsPresent); w(5, networkPresent); w(6, blePresent) }
    companion object { @JvmField val CREATOR = ParcelCreator(11) }
}

data class ActivityWindow(val index: Int, val length: Int, val startMillis: Long, val endMillis: Long) : Safe() {
    /**
     * Two ints, then the start and end times as longs, at ids 1 to 4.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, index); w(2, length); w(3, startMillis); w(4, endMillis) }
    companion object { @JvmField val CREATOR = ParcelCreator(12) }
}

data class LocationGroup(val dayInMonth: Int, val slots: List<TimeSlot>?) : Safe() {
    /**
     * slots is written first, at id 1, though it is declared second.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, slots); w(2, dayInMonth) }
    companion object { @JvmField val CREATOR = ParcelCreator(13) }
}

data class TimeSlot(val dayOfWeek: Int, val startHour: Int, val endHour: Int, val specialHandling: Int) : Safe() {
    /**
     * Four ints in declaration order, at ids 1 to 4.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, dayOfWeek); w(2, startHour); w(3, endHour); w(4, specialHandling) }
    companion object { @JvmField val CREATOR = ParcelCreator(14) }
}

data class LocationTrigger(
    val timestamp: Long, val hideAppOps: Boolean, val workSource: WorkSource?, val sourcePackage: String?, val ids: IntArray?,
    val triggerHybridModes: Boolean, val table: String?, val duration: Long, val certificateFingerprintData: String?,
) : Safe() {
    /**
     * Ids 1 to 9 follow the declaration order here.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        w(1, timestamp); w(2, hideAppOps); w(3, workSource); w(4, sourcePackage); w(5, ids)
        w(6, triggerHybridModes); w(7, table); w(8, duration); w(9, certificateFingerprintData)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(15) }
}

data class GeoPoint(val major: Int, val minor: Int) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, major); w(2, minor) }
    companion object { @JvmField val CREATOR = ParcelCreator(16) }
}

data class GeoFence(val points: List<GeoPoint>?, val type: String?, val transitionTypes: List<g_2>?, val pendingIntent: String?) : Safe() {
    /**
     * points holds GeoPoint records, each carrying its own ids 1 and 2 inside field 1.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, points); w(2, type); w(3, transitionTypes); w(4, pendingIntent) }
    companion object { @JvmField val CREATOR = ParcelCreator(17) }
}

data class LocationUpdate(
    val updateMillis: Long, val mode: Int, val priority: Int, val startDelayMillis: Long, val backoff: Boolean, val seq: Int,
    val workSource: WorkSource?, val reason: zze?,
) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        // seq is declared before workSource but written after it, at 7; id 8 is skipped and reason
        // takes 9.
        w(1, updateMillis); w(2, mode); w(3, priority); w(4, startDelayMillis); w(5, backoff); w(6, workSource); w(7, seq); w(9, reason)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(18) }
}

data class MotionSample(
    val samples: FloatArray?, val id: Float, val label: Float, val locked: Long, val restrictionLevel: Byte, val timestamp: Float, val statuses: Float,
) : Safe() {
    override fun writeToParcel(p: Parcel, f: Int) = p.safe {
        // After samples at 1, ids 2 and 3 are skipped and the rest take 4 to 9 in declaration
        // order.
        w(1, samples); w(4, id); w(5, label); w(6, locked); w(7, restrictionLevel); w(8, timestamp); w(9, statuses)
    }
    companion object { @JvmField val CREATOR = ParcelCreator(19) }
}

data class TimeoutRequest(val updateMillis: Long, val hideFromAppOps: Boolean) : Safe() {
    /**
     * Only ids 2 and 6 are written.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(2, updateMillis); w(6, hideFromAppOps) }
    companion object { @JvmField val CREATOR = ParcelCreator(20) }
}

data class ClientLocations(val flagBits: Int, val errorSink: String?, val clients: List<zzek>?) : Safe() {
    /**
     * clients leads at 1 though declared last, flagBits takes 2 and errorSink 4, leaving 3
     * unwritten.
     */
    override fun writeToParcel(p: Parcel, f: Int) = p.safe { w(1, clients); w(2, flagBits); w(4, errorSink) }
    companion object { @JvmField val CREATOR = ParcelCreator(21) }
}
