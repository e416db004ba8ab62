package app.parcel

import android.app.PendingIntent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import conversion.BoolConverter
import fallback.ParcelFallback
import intents.IntentFlag
import intents.IntentHolder
import location.ActivityWindow
import location.ClientLocations
import location.GeoFence
import location.GeoPoint
import location.LocationFlags
import location.LocationGroup
import location.LocationListRequest
import location.LocationSettings
import location.LocationStatus
import location.LocationToggle
import location.LocationTrigger
import location.LocationUpdate
import location.MotionSample
import location.TimeSlot
import location.TimeoutRequest
import state.ParcelReader

/** Parcelable.Creator shared by several parcelable types; [type] selects which one is read. */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must consume the bytes exactly as its writer laid them out, and a type outside
     * 0..22 hands the parcel, at its current position, to ParcelFallback.
     */
    override fun createFromParcel(p: Parcel): Any = when (type) {
        0 -> { // Credentials
            // end is taken before any field is read, and the loop stops only when dataPosition
            // reaches it, so every case, including else, must move the position forward or the
            // loop never ends.
            val end = SafeParcelReader.validateObjectHeader(p)
            var handle: CredentialHandle? = null
            var apiInfo: String? = null
            var sessionId: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> handle = SafeParcelReader.createParcelable(p, n, CredentialHandle.CREATOR) as CredentialHandle?
                '\u0003' -> apiInfo = SafeParcelReader.createString(p, n)
                '\u0004' -> sessionId = SafeParcelReader.createString(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // Any of ids 2, 3 and 4 that is missing stays null, and id 1 has no case of its own.
            Credentials(handle, apiInfo, sessionId)
        }
        1 -> { // SignRequestParams
            val end = SafeParcelReader.validateObjectHeader(p)
            var challengeBytes: Int? = null
            var timeoutSeconds: Double? = null
            var appId: Uri? = null
            var signData: ByteArray? = null
            var registeredKeys: java.util.ArrayList<Credentials>? = null
            var authenticatorSelection: RequestChannel? = null
            var relyingPartyId: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> challengeBytes = SafeParcelReader.readIntegerObject(p, n)
                '\u0003' -> timeoutSeconds = SafeParcelReader.readDoubleObject(p, n)
                '\u0004' -> appId = SafeParcelReader.createParcelable(p, n, Uri.CREATOR) as Uri?
                '\u0005' -> signData = SafeParcelReader.createByteArray(p, n)
                '\u0006' -> registeredKeys = SafeParcelReader.createTypedList(p, n, Credentials.CREATOR) as ArrayList<Credentials>?
                '\u0007' -> authenticatorSelection = SafeParcelReader.createParcelable(p, n, RequestChannel.CREATOR) as RequestChannel?
                '\b' -> relyingPartyId = SafeParcelReader.createString(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // Arguments follow the constructor's order, and every field not present stays null.
            SignRequestParams(challengeBytes, timeoutSeconds, appId, signData, registeredKeys, authenticatorSelection, relyingPartyId)
        }
        2 -> { // IntentFlag
            // This type has no end bound, so the PendingIntent must come first and the int second.
            // Swapping them or adding a field shifts every later read in the parcel.
            val intent = p.readParcelable<PendingIntent>(
                IntentHolder::class.java.classLoader)
            // Any nonzero int counts as true, so 2 gives true and only 0 gives false.
            val flag = p.readInt() != 0
            IntentFlag(intent, flag)
        }
        3 -> { // ParcelReader
            // value is read only after the constructor returns, so whatever the constructor reads
            // from p comes before it.
            val instance = ParcelReader(p)
            instance.value = p.readInt()
            instance
        }
        4 -> { // LocationSettings
            val end = SafeParcelReader.validateObjectHeader(p)
            // time stays Long.MAX_VALUE when id 1 is absent, and id 4 has no case of its own.
            var time = Long.MAX_VALUE
            var mode = 0
            var ready = false
            var client: zze? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> time = SafeParcelReader.readLong(p, n)
                '\u0002' -> mode = SafeParcelReader.readInt(p, n)
                '\u0003' -> ready = SafeParcelReader.readBoolean(p, n)
                '\u0005' -> client = SafeParcelReader.createParcelable(p, n, zze.CREATOR) as zze?
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationSettings(time, mode, ready, client)
        }
        5 -> { // LocationAvailability
            val end = SafeParcelReader.validateObjectHeader(p)
            // These defaults apply only when the matching id is absent. Field 6 is consumed so the
            // position advances, but its value is dropped.
            var locationStatus = 1000
            var cellStatus = 1
            var wifiStatus = 1
            var elapsedTime = 0L
            var windows: Array<ActivityWindow?>? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> cellStatus = SafeParcelReader.readInt(p, n)
                '\u0002' -> wifiStatus = SafeParcelReader.readInt(p, n)
                '\u0003' -> elapsedTime = SafeParcelReader.readLong(p, n)
                '\u0004' -> locationStatus = SafeParcelReader.readInt(p, n)
                '\u0005' -> windows = SafeParcelReader.createTypedArray(p, n, ActivityWindow.CREATOR) as Array<ActivityWindow?>?
                // read and discarded
                '\u0006' -> SafeParcelReader.readBoolean(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedTime, windows)
        }
        6 -> { // LocationToggle
            val end = SafeParcelReader.validateObjectHeader(p)
            var isMobileDataNetworkAvailable = false
            var callingUid: zze? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> isMobileDataNetworkAvailable = SafeParcelReader.readBoolean(p, n)
                '\u0002' -> callingUid = SafeParcelReader.createParcelable(p, n, zze.CREATOR) as zze?
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationToggle(isMobileDataNetworkAvailable, callingUid)
        }
        7 -> { // LocationRequest
            val end = SafeParcelReader.validateObjectHeader(p)
            // Every default below survives when its id is missing. Ids 4 and 14 have no case and
            // go to the else branch.
            var quality           = 102
            var interval         = 3600000L
            var endTimeMillis       = 600000L
            var maxWaitTimeMillis     = 0L
            var maxUpdates         = Long.MAX_VALUE
            var intervalMillis = Long.MAX_VALUE
            var numUpdates       = Int.MAX_VALUE
            var smallestDisplacement        = 0.0f
            var callerId                 = false
            var sizeDisplacement        = -1L
            var activityMask      = 0
            var gpsMask            = 0
            var trackOnly        = false
            // This starts as an empty WorkSource, not null, so it becomes null only if field 16 is
            // present and decodes to null.
            var previousActivityId: WorkSource? = WorkSource()
            var requestWorkSource            = null as zze?
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> quality           = SafeParcelReader.readInt(p, n)
                '\u0002' -> interval         = SafeParcelReader.readLong(p, n)
                '\u0003' -> endTimeMillis       = SafeParcelReader.readLong(p, n)
                '\u0005' -> maxUpdates         = SafeParcelReader.readLong(p, n)
                '\u0006' -> numUpdates       = SafeParcelReader.readInt(p, n)
                '\u0007' -> smallestDisplacement        = SafeParcelReader.readFloat(p, n)
                '\b' -> maxWaitTimeMillis     = SafeParcelReader.readLong(p, n)
                '\t' -> callerId                 = SafeParcelReader.readBoolean(p, n)
                '\n' -> intervalMillis = SafeParcelReader.readLong(p, n)
                '\u000B' -> sizeDisplacement        = SafeParcelReader.readLong(p, n)
                '\u000C' -> activityMask      = SafeParcelReader.readInt(p, n)
                '\r' -> gpsMask            = SafeParcelReader.readInt(p, n)
                '\u000F' -> trackOnly        = SafeParcelReader.readBoolean(p, n)
                '\u0010' -> previousActivityId            = SafeParcelReader.createParcelable(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0011' -> requestWorkSource            = SafeParcelReader.createParcelable(p, n, zze.CREATOR) as zze?
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // Arguments follow the constructor, not field ids. maxWaitTimeMillis (id 8) comes
            // before maxUpdates (id 5), so reorder by id and values land in the wrong slots.
            LocationRequest(quality, interval, endTimeMillis, maxWaitTimeMillis, maxUpdates, intervalMillis, numUpdates, smallestDisplacement, callerId, sizeDisplacement, activityMask, gpsMask, trackOnly, previousActivityId, requestWorkSource)
        }
        8 -> { // LocationResult
            val end = SafeParcelReader.validateObjectHeader(p)
            // locations keeps LocationResult.b when field 1 is absent.
            var locations = LocationResult.b
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> locations = SafeParcelReader.createTypedList(p, n, Location.CREATOR)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationResult(locations)
        }
        9 -> { // LocationListRequest
            val end = SafeParcelReader.validateObjectHeader(p)
            var clients: java.util.ArrayList<LocationRequest>? = null
            var hideFromAppOps  = false
            var hideAppOps         = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> clients = SafeParcelReader.createTypedList(p, n, LocationRequest.CREATOR) as ArrayList<LocationRequest>?
                '\u0002' -> hideFromAppOps = SafeParcelReader.readBoolean(p, n)
                '\u0003' -> hideAppOps        = SafeParcelReader.readBoolean(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationListRequest(clients, hideFromAppOps, hideAppOps)
        }
        10 -> { // LocationStatus
            val end = SafeParcelReader.validateObjectHeader(p)
            var status: Status? = null
            var flags: LocationFlags? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> status = SafeParcelReader.createParcelable(p, n, Status.CREATOR) as Status?
                '\u0002' -> flags = SafeParcelReader.createParcelable(p, n, LocationFlags.CREATOR as Parcelable.Creator<LocationFlags>)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationStatus(status, flags)
        }
        11 -> { // LocationFlags
            val end = SafeParcelReader.validateObjectHeader(p)
            var firstFlag  = false
            var secondFlag = false
            var thirdFlag  = false
            var fourthFlag = false
            var fifthFlag  = false
            var sixthFlag  = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> firstFlag  = SafeParcelReader.readBoolean(p, n)
                '\u0002' -> secondFlag = SafeParcelReader.readBoolean(p, n)
                '\u0003' -> thirdFlag  = SafeParcelReader.readBoolean(p, n)
                '\u0004' -> fourthFlag = SafeParcelReader.readBoolean(p, n)
                '\u0005' -> fifthFlag  = SafeParcelReader.readBoolean(p, n)
                '\u0006' -> sixthFlag  = SafeParcelReader.readBoolean(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationFlags(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag)
        }
        12 -> { // ActivityWindow
            val end = SafeParcelReader.validateObjectHeader(p)
            var index  = 1
            var length  = 1
            var startMillis = -1L
            var endMillis   = -1L
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> index  = SafeParcelReader.readInt(p, n)
                '\u0002' -> length  = SafeParcelReader.readInt(p, n)
                '\u0003' -> startMillis = SafeParcelReader.readLong(p, n)
                '\u0004' -> endMillis   = SafeParcelReader.readLong(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            ActivityWindow(index, length, startMillis, endMillis)
        }
        13 -> { // LocationGroup
            val end = SafeParcelReader.validateObjectHeader(p)
            var dayInMonth = 0
            var slots: java.util.ArrayList<TimeSlot>? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> slots = SafeParcelReader.createTypedList(p, n, TimeSlot.CREATOR) as ArrayList<TimeSlot>?
                '\u0002' -> dayInMonth = SafeParcelReader.readInt(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // The constructor takes dayInMonth first, even though slots is field 1 and dayInMonth
            // is field 2.
            LocationGroup(dayInMonth, slots)
        }
        14 -> { // TimeSlot
            val end = SafeParcelReader.validateObjectHeader(p)
            var dayOfWeek  = 0
            var startHour = 0
            var endHour   = 0
            var specialHandling = 0
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> dayOfWeek  = SafeParcelReader.readInt(p, n)
                '\u0002' -> startHour = SafeParcelReader.readInt(p, n)
                '\u0003' -> endHour   = SafeParcelReader.readInt(p, n)
                '\u0004' -> specialHandling = SafeParcelReader.readInt(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            TimeSlot(dayOfWeek, startHour, endHour, specialHandling)
        }
        15 -> { // LocationTrigger
            val end = SafeParcelReader.validateObjectHeader(p)
            var timestamp = 0L
            var hideAppOps  = false
            var workSource: WorkSource? = null
            var sourcePackage: String? = null
            var ids: IntArray? = null
            var triggerHybridModes  = false
            var table: String? = null
            var duration   = 0L
            var certificateFingerprintData: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> timestamp = SafeParcelReader.readLong(p, n)
                '\u0002' -> hideAppOps = SafeParcelReader.readBoolean(p, n)
                '\u0003' -> workSource = SafeParcelReader.createParcelable(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0004' -> sourcePackage = SafeParcelReader.createString(p, n)
                '\u0005' -> ids = SafeParcelReader.createIntArray(p, n)
                '\u0006' -> triggerHybridModes  = SafeParcelReader.readBoolean(p, n)
                '\u0007' -> table = SafeParcelReader.createString(p, n)
                '\b' -> duration   = SafeParcelReader.readLong(p, n)
                '\t' -> certificateFingerprintData = SafeParcelReader.createString(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            LocationTrigger(timestamp, hideAppOps, workSource, sourcePackage, ids, triggerHybridModes, table, duration, certificateFingerprintData)
        }
        16 -> { // GeoPoint
            val end = SafeParcelReader.validateObjectHeader(p)
            var major = 0
            var minor = 0
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> major = SafeParcelReader.readInt(p, n)
                '\u0002' -> minor = SafeParcelReader.readInt(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            GeoPoint(major, minor)
        }
        17 -> { // GeoFence
            val end = SafeParcelReader.validateObjectHeader(p)
            var points: java.util.ArrayList<GeoPoint>? = null
            var type: String? = null
            var transitionTypes: java.util.ArrayList<g_2>? = null
            var pendingIntent: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> points = SafeParcelReader.createTypedList(p, n, GeoPoint.CREATOR) as ArrayList<GeoPoint>?
                '\u0002' -> type = SafeParcelReader.createString(p, n)
                '\u0003' -> transitionTypes = SafeParcelReader.createTypedList(p, n, g_2.CREATOR)
                '\u0004' -> pendingIntent = SafeParcelReader.createString(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            GeoFence(points, type, transitionTypes, pendingIntent)
        }
        18 -> { // LocationUpdate
            val end = SafeParcelReader.validateObjectHeader(p)
            var updateMillis   = Long.MAX_VALUE
            var mode = 0
            var interval         = 102
            var startDelayMillis   = Long.MAX_VALUE
            var backoffParameters      = false
            // This starts as an empty WorkSource, not null, so it becomes null only if field 6 is
            // present and decodes to null.
            var workSource: WorkSource? = WorkSource()
            var seq             = 0
            var reason             = null as zze?
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> updateMillis   = SafeParcelReader.readLong(p, n)
                '\u0002' -> mode = SafeParcelReader.readInt(p, n)
                '\u0003' -> interval         = SafeParcelReader.readInt(p, n)
                '\u0004' -> startDelayMillis   = SafeParcelReader.readLong(p, n)
                '\u0005' -> backoffParameters      = SafeParcelReader.readBoolean(p, n)
                '\u0006' -> workSource = SafeParcelReader.createParcelable(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0007' -> seq             = SafeParcelReader.readInt(p, n)
                '\t' -> reason             = SafeParcelReader.createParcelable(p, n, zze.CREATOR) as zze?
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // seq (id 7) is passed before workSource (id 6) to match the constructor, and id 8 has
            // no case.
            LocationUpdate(updateMillis, mode, interval, startDelayMillis, backoffParameters, seq, workSource, reason)
        }
        19 -> { // MotionSample
            val end = SafeParcelReader.validateObjectHeader(p)
            var samples = null as FloatArray?
            var id          = 0.0f
            var label      = 0.0f
            var locked   = 0L
            var restrictionLevel        = 0.toByte()
            var timestamp         = 0.0f
            var statuses      = 0.0f
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> {
                    // s is the field size and m is the position just after its header. Jumping to
                    // m + s places the next header at the field's end no matter how much
                    // createFloatArray consumed.
                    val s = SafeParcelReader.readSize(p, n); val m = p.dataPosition()
                    // an empty field is read as a null array
                    if (s != 0) { samples = p.createFloatArray(); p.setDataPosition(m + s) } else samples = null
                }
                '\u0004' -> id          = SafeParcelReader.readFloat(p, n)
                '\u0005' -> label      = SafeParcelReader.readFloat(p, n)
                '\u0006' -> locked   = SafeParcelReader.readLong(p, n)
                '\u0007' -> restrictionLevel        = SafeParcelReader.readByte(p, n)
                '\b' -> timestamp         = SafeParcelReader.readFloat(p, n)
                '\t' -> statuses      = SafeParcelReader.readFloat(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            MotionSample(samples, id, label, locked, restrictionLevel, timestamp, statuses)
        }
        20 -> { // TimeoutRequest
            val end = SafeParcelReader.validateObjectHeader(p)
            var updateMillis = 0L
            var hideFromAppOps = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> updateMillis = SafeParcelReader.readLong(p, n)
                '\u0006' -> hideFromAppOps = SafeParcelReader.readBoolean(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            TimeoutRequest(updateMillis, hideFromAppOps)
        }
        21 -> { // ClientLocations
            val end = SafeParcelReader.validateObjectHeader(p)
            var flags = 0
            var clients: java.util.ArrayList<zzek>? = null
            var errorSink: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> clients = SafeParcelReader.createTypedList(p, n, zzek.CREATOR)
                '\u0002' -> flags = SafeParcelReader.readInt(p, n)
                '\u0004' -> errorSink = SafeParcelReader.createString(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // The constructor takes errorSink before clients, the reverse of their ids 4 and 1.
            ClientLocations(flags, errorSink, clients)
        }
        22 -> { // GoogleMapOptions
            val end = SafeParcelReader.validateObjectHeader(p)
            // Each byte flag keeps -1 when its field is absent and is passed to
            // BoolConverter.toBoolean exactly like a value that was read, so absence is not
            // collapsed to 0 here.
            var zOrderOnTop = (-1).toByte()
            var useViewLifecycleInFragment = (-1).toByte()
            var mapType = 0
            var zoomControlsEnabled = (-1).toByte()
            var compassEnabled = (-1).toByte()
            var scrollGesturesEnabled = (-1).toByte()
            var camera = null as CameraPosition?
            var zoomGesturesEnabled = (-1).toByte()
            var tiltGesturesEnabled = (-1).toByte()
            var rotateGesturesEnabled = (-1).toByte()
            var liteMode = (-1).toByte()
            var mapToolbarEnabled = (-1).toByte()
            var ambientEnabled = (-1).toByte()
            var minZoomPreference = null as Float?
            var maxZoomPreference = null as Float?
            var latLngBoundsForCameraTarget = null as LatLngBounds?
            var scrollGesturesEnabledDuringRotateOrZoom = (-1).toByte()
            var backgroundColor = null as Int?
            var mapId = null as String?
            var mapColorScheme = 0
            // Ids 1, 13 and 22 have no case and go to the else branch.
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> zOrderOnTop = SafeParcelReader.readByte(p, n)
                '\u0003' -> useViewLifecycleInFragment = SafeParcelReader.readByte(p, n)
                '\u0004' -> mapType = SafeParcelReader.readInt(p, n)
                '\u0005' -> camera = SafeParcelReader.createParcelable(p, n, CameraPosition.CREATOR as Parcelable.Creator<CameraPosition>)
                '\u0006' -> zoomControlsEnabled = SafeParcelReader.readByte(p, n)
                '\u0007' -> compassEnabled = SafeParcelReader.readByte(p, n)
                '\b' -> scrollGesturesEnabled = SafeParcelReader.readByte(p, n)
                '\t' -> zoomGesturesEnabled = SafeParcelReader.readByte(p, n)
                '\n' -> tiltGesturesEnabled = SafeParcelReader.readByte(p, n)
                '\u000B' -> rotateGesturesEnabled = SafeParcelReader.readByte(p, n)
                '\u000C' -> liteMode = SafeParcelReader.readByte(p, n)
                '\u000E' -> mapToolbarEnabled = SafeParcelReader.readByte(p, n)
                '\u000F' -> ambientEnabled = SafeParcelReader.readByte(p, n)
                '\u0010' -> minZoomPreference = SafeParcelReader.readFloatObject(p, n)
                '\u0011' -> maxZoomPreference = SafeParcelReader.readFloatObject(p, n)
                '\u0012' -> latLngBoundsForCameraTarget = SafeParcelReader.createParcelable(p, n, LatLngBounds.CREATOR as Parcelable.Creator<LatLngBounds>)
                '\u0013' -> scrollGesturesEnabledDuringRotateOrZoom = SafeParcelReader.readByte(p, n)
                '\u0014' -> backgroundColor = SafeParcelReader.readIntegerObject(p, n)
                '\u0015' -> mapId = SafeParcelReader.createString(p, n)
                '\u0017' -> mapColorScheme = SafeParcelReader.readInt(p, n)
                else     -> skipField(n, p)
            } }
            SafeParcelReader.ensureAtEnd(p, end)
            // The options object is built only after the loop, so every field is read before any
            // is assigned, and wire order has no effect on the result.
            val opts = GoogleMapOptions(0)
            opts.mapType = -1
            opts.minZoomPreference = null
            opts.maxZoomPreference = null
            opts.latLngBoundsForCameraTarget = null
            opts.backgroundColor = null
            opts.mapId = null
            // Each stored byte goes through BoolConverter.toBoolean, while the map type and colour
            // scheme take ints, and the zoom limits, bounds, colour and map id are copied as read,
            // null when absent.
            opts.zOrderOnTop = BoolConverter.toBoolean(zOrderOnTop)
            opts.useViewLifecycleInFragment = BoolConverter.toBoolean(useViewLifecycleInFragment)
            opts.mapType = mapType
            opts.camera = camera
            opts.zoomControlsEnabled = BoolConverter.toBoolean(zoomControlsEnabled)
            opts.compassEnabled = BoolConverter.toBoolean(compassEnabled)
            opts.scrollGesturesEnabled = BoolConverter.toBoolean(scrollGesturesEnabled)
            opts.zoomGesturesEnabled = BoolConverter.toBoolean(zoomGesturesEnabled)
            opts.tiltGesturesEnabled = BoolConverter.toBoolean(tiltGesturesEnabled)
            opts.rotateGesturesEnabled = BoolConverter.toBoolean(rotateGesturesEnabled)
            opts.liteMode = BoolConverter.toBoolean(liteMode)
            opts.mapToolbarEnabled = BoolConverter.toBoolean(mapToolbarEnabled)
            opts.ambientEnabled = BoolConverter.toBoolean(ambientEnabled)
            opts.minZoomPreference = minZoomPreference
            opts.maxZoomPreference = maxZoomPreference
            opts.latLngBoundsForCameraTarget = latLngBoundsForCameraTarget
            opts.scrollGesturesEnabledDuringRotateOrZoom = BoolConverter.toBoolean(scrollGesturesEnabledDuringRotateOrZoom)
            opts.backgroundColor = backgroundColor
            opts.mapId = mapId
            opts.mapColorScheme = mapColorScheme
            opts
        }
        else -> ParcelFallback(p)
    }

    /**
     * The element class for each type must match what createFromParcel returns for the same type
     * for arrays to hold the created objects. Unknown types map to ParcelFallback, as they do in
     * createFromParcel.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // A JVM array keeps its element class at runtime, so the cast to Array<Any?> still lets
        // only instances of that class be stored in it.
        0 -> arrayOfNulls<Credentials>(size) as Array<Any?>
        1 -> arrayOfNulls<SignRequestParams>(size) as Array<Any?>
        2 -> arrayOfNulls<IntentFlag>(size) as Array<Any?>
        3 -> arrayOfNulls<ParcelReader>(size) as Array<Any?>
        4 -> arrayOfNulls<LocationSettings>(size) as Array<Any?>
        5 -> arrayOfNulls<LocationAvailability>(size) as Array<Any?>
        6 -> arrayOfNulls<LocationToggle>(size) as Array<Any?>
        7 -> arrayOfNulls<LocationRequest>(size) as Array<Any?>
        8 -> arrayOfNulls<LocationResult>(size) as Array<Any?>
        9 -> arrayOfNulls<LocationListRequest>(size) as Array<Any?>
        10 -> arrayOfNulls<LocationStatus>(size) as Array<Any?>
        11 -> arrayOfNulls<LocationFlags>(size) as Array<Any?>
        12 -> arrayOfNulls<ActivityWindow>(size) as Array<Any?>
        13 -> arrayOfNulls<LocationGroup>(size) as Array<Any?>
        14 -> arrayOfNulls<TimeSlot>(size) as Array<Any?>
        15 -> arrayOfNulls<LocationTrigger>(size) as Array<Any?>
        16 -> arrayOfNulls<GeoPoint>(size) as Array<Any?>
        17 -> arrayOfNulls<GeoFence>(size) as Array<Any?>
        18 -> arrayOfNulls<LocationUpdate>(size) as Array<Any?>
        19 -> arrayOfNulls<MotionSample>(size) as Array<Any?>
        20 -> arrayOfNulls<TimeoutRequest>(size) as Array<Any?>
        21 -> arrayOfNulls<ClientLocations>(size) as Array<Any?>
        22 -> arrayOfNulls<GoogleMapOptions>(size) as Array<Any?>
        else -> arrayOfNulls<ParcelFallback>(size) as Array<Any?>
    }
}
