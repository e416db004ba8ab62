package app.parcel

import android.app.PendingIntent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.g_2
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
import io.sentry.config.a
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
            val end = a.R(p)
            var handle: CredentialHandle? = null
            var apiInfo: String? = null
            var sessionId: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> handle = a.j(p, n, CredentialHandle.CREATOR) as CredentialHandle?
                '\u0003' -> apiInfo = a.k(n, p)
                '\u0004' -> sessionId = a.k(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // Any of ids 2, 3 and 4 that is missing stays null, and id 1 has no case of its own.
            Credentials(handle, apiInfo, sessionId)
        }
        1 -> { // SignRequestParams
            val end = a.R(p)
            var challengeBytes: Int? = null
            var timeoutSeconds: Double? = null
            var appId: Uri? = null
            var signData: ByteArray? = null
            var registeredKeys: java.util.ArrayList<Credentials>? = null
            var authenticatorSelection: RequestChannel? = null
            var relyingPartyId: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> challengeBytes = a.J(n, p)
                '\u0003' -> timeoutSeconds = a.E(n, p)
                '\u0004' -> appId = a.j(p, n, Uri.CREATOR) as Uri?
                '\u0005' -> signData = a.h(n, p)
                '\u0006' -> registeredKeys = a.o(p, n, Credentials.CREATOR)
                '\u0007' -> authenticatorSelection = a.j(p, n, RequestChannel.CREATOR) as RequestChannel?
                '\b' -> relyingPartyId = a.k(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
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
            val end = a.R(p)
            // time stays Long.MAX_VALUE when id 1 is absent, and id 4 has no case of its own.
            var time = Long.MAX_VALUE
            var mode = 0
            var ready = false
            var client: zze? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> time = a.K(n, p)
                '\u0002' -> mode = a.I(n, p)
                '\u0003' -> ready = a.A(n, p)
                '\u0005' -> client = a.j(p, n, zze.CREATOR) as zze?
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationSettings(time, mode, ready, client)
        }
        5 -> { // LocationAvailability
            val end = a.R(p)
            // These defaults apply only when the matching id is absent. Field 6 is consumed so the
            // position advances, but its value is dropped.
            var locationStatus = 1000
            var cellStatus = 1
            var wifiStatus = 1
            var elapsedTime = 0L
            var windows: Array<ActivityWindow?>? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> cellStatus = a.I(n, p)
                '\u0002' -> wifiStatus = a.I(n, p)
                '\u0003' -> elapsedTime = a.K(n, p)
                '\u0004' -> locationStatus = a.I(n, p)
                '\u0005' -> windows = a.n(p, n, ActivityWindow.CREATOR) as Array<ActivityWindow?>?
                // read and discarded
                '\u0006' -> a.A(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedTime, windows)
        }
        6 -> { // LocationToggle
            val end = a.R(p)
            var isMobileDataNetworkAvailable = false
            var callingUid: zze? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> isMobileDataNetworkAvailable = a.A(n, p)
                '\u0002' -> callingUid = a.j(p, n, zze.CREATOR) as zze?
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationToggle(isMobileDataNetworkAvailable, callingUid)
        }
        7 -> { // LocationRequest
            val end = a.R(p)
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
                '\u0001' -> quality           = a.I(n, p)
                '\u0002' -> interval         = a.K(n, p)
                '\u0003' -> endTimeMillis       = a.K(n, p)
                '\u0005' -> maxUpdates         = a.K(n, p)
                '\u0006' -> numUpdates       = a.I(n, p)
                '\u0007' -> smallestDisplacement        = a.F(n, p)
                '\b' -> maxWaitTimeMillis     = a.K(n, p)
                '\t' -> callerId                 = a.A(n, p)
                '\n' -> intervalMillis = a.K(n, p)
                '\u000B' -> sizeDisplacement        = a.K(n, p)
                '\u000C' -> activityMask      = a.I(n, p)
                '\r' -> gpsMask            = a.I(n, p)
                '\u000F' -> trackOnly        = a.A(n, p)
                '\u0010' -> previousActivityId            = a.j(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0011' -> requestWorkSource            = a.j(p, n, zze.CREATOR) as zze?
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // Arguments follow the constructor, not field ids. maxWaitTimeMillis (id 8) comes
            // before maxUpdates (id 5), so reorder by id and values land in the wrong slots.
            LocationRequest(quality, interval, endTimeMillis, maxWaitTimeMillis, maxUpdates, intervalMillis, numUpdates, smallestDisplacement, callerId, sizeDisplacement, activityMask, gpsMask, trackOnly, previousActivityId, requestWorkSource)
        }
        8 -> { // LocationResult
            val end = a.R(p)
            // locations keeps LocationResult.b when field 1 is absent.
            var locations = LocationResult.b
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> locations = a.o(p, n, Location.CREATOR)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationResult(locations)
        }
        9 -> { // LocationListRequest
            val end = a.R(p)
            var clients: java.util.ArrayList<LocationRequest>? = null
            var hideFromAppOps  = false
            var hideAppOps         = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> clients = a.o(p, n, LocationRequest.CREATOR)
                '\u0002' -> hideFromAppOps = a.A(n, p)
                '\u0003' -> hideAppOps        = a.A(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationListRequest(clients, hideFromAppOps, hideAppOps)
        }
        10 -> { // LocationStatus
            val end = a.R(p)
            var status: Status? = null
            var flags: LocationFlags? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> status = a.j(p, n, Status.CREATOR) as Status?
                '\u0002' -> flags = a.j(p, n, LocationFlags.CREATOR) as LocationFlags?
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationStatus(status, flags)
        }
        11 -> { // LocationFlags
            val end = a.R(p)
            var firstFlag  = false
            var secondFlag = false
            var thirdFlag  = false
            var fourthFlag = false
            var fifthFlag  = false
            var sixthFlag  = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> firstFlag  = a.A(n, p)
                '\u0002' -> secondFlag = a.A(n, p)
                '\u0003' -> thirdFlag  = a.A(n, p)
                '\u0004' -> fourthFlag = a.A(n, p)
                '\u0005' -> fifthFlag  = a.A(n, p)
                '\u0006' -> sixthFlag  = a.A(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationFlags(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag)
        }
        12 -> { // ActivityWindow
            val end = a.R(p)
            var index  = 1
            var length  = 1
            var startMillis = -1L
            var endMillis   = -1L
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> index  = a.I(n, p)
                '\u0002' -> length  = a.I(n, p)
                '\u0003' -> startMillis = a.K(n, p)
                '\u0004' -> endMillis   = a.K(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            ActivityWindow(index, length, startMillis, endMillis)
        }
        13 -> { // LocationGroup
            val end = a.R(p)
            var dayInMonth = 0
            var slots: java.util.ArrayList<TimeSlot>? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> slots = a.o(p, n, TimeSlot.CREATOR)
                '\u0002' -> dayInMonth = a.I(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // The constructor takes dayInMonth first, even though slots is field 1 and dayInMonth
            // is field 2.
            LocationGroup(dayInMonth, slots)
        }
        14 -> { // TimeSlot
            val end = a.R(p)
            var dayOfWeek  = 0
            var startHour = 0
            var endHour   = 0
            var specialHandling = 0
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> dayOfWeek  = a.I(n, p)
                '\u0002' -> startHour = a.I(n, p)
                '\u0003' -> endHour   = a.I(n, p)
                '\u0004' -> specialHandling = a.I(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            TimeSlot(dayOfWeek, startHour, endHour, specialHandling)
        }
        15 -> { // LocationTrigger
            val end = a.R(p)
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
                '\u0001' -> timestamp = a.K(n, p)
                '\u0002' -> hideAppOps = a.A(n, p)
                '\u0003' -> workSource = a.j(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0004' -> sourcePackage = a.k(n, p)
                '\u0005' -> ids = a.i(n, p)
                '\u0006' -> triggerHybridModes  = a.A(n, p)
                '\u0007' -> table = a.k(n, p)
                '\b' -> duration   = a.K(n, p)
                '\t' -> certificateFingerprintData = a.k(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            LocationTrigger(timestamp, hideAppOps, workSource, sourcePackage, ids, triggerHybridModes, table, duration, certificateFingerprintData)
        }
        16 -> { // GeoPoint
            val end = a.R(p)
            var major = 0
            var minor = 0
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> major = a.I(n, p)
                '\u0002' -> minor = a.I(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            GeoPoint(major, minor)
        }
        17 -> { // GeoFence
            val end = a.R(p)
            var points: java.util.ArrayList<GeoPoint>? = null
            var type: String? = null
            var transitionTypes: java.util.ArrayList<g_2>? = null
            var pendingIntent: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> points = a.o(p, n, GeoPoint.CREATOR)
                '\u0002' -> type = a.k(n, p)
                '\u0003' -> transitionTypes = a.o(p, n, g_2.CREATOR)
                '\u0004' -> pendingIntent = a.k(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            GeoFence(points, type, transitionTypes, pendingIntent)
        }
        18 -> { // LocationUpdate
            val end = a.R(p)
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
                '\u0001' -> updateMillis   = a.K(n, p)
                '\u0002' -> mode = a.I(n, p)
                '\u0003' -> interval         = a.I(n, p)
                '\u0004' -> startDelayMillis   = a.K(n, p)
                '\u0005' -> backoffParameters      = a.A(n, p)
                '\u0006' -> workSource = a.j(p, n, WorkSource.CREATOR) as WorkSource?
                '\u0007' -> seq             = a.I(n, p)
                '\t' -> reason             = a.j(p, n, zze.CREATOR) as zze?
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // seq (id 7) is passed before workSource (id 6) to match the constructor, and id 8 has
            // no case.
            LocationUpdate(updateMillis, mode, interval, startDelayMillis, backoffParameters, seq, workSource, reason)
        }
        19 -> { // MotionSample
            val end = a.R(p)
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
                    val s = a.M(n, p); val m = p.dataPosition()
                    // an empty field is read as a null array
                    if (s != 0) { samples = p.createFloatArray(); p.setDataPosition(m + s) } else samples = null
                }
                '\u0004' -> id          = a.F(n, p)
                '\u0005' -> label      = a.F(n, p)
                '\u0006' -> locked   = a.K(n, p)
                '\u0007' -> restrictionLevel        = a.C(n, p)
                '\b' -> timestamp         = a.F(n, p)
                '\t' -> statuses      = a.F(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            MotionSample(samples, id, label, locked, restrictionLevel, timestamp, statuses)
        }
        20 -> { // TimeoutRequest
            val end = a.R(p)
            var updateMillis = 0L
            var hideFromAppOps = false
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> updateMillis = a.K(n, p)
                '\u0006' -> hideFromAppOps = a.A(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            TimeoutRequest(updateMillis, hideFromAppOps)
        }
        21 -> { // ClientLocations
            val end = a.R(p)
            var flags = 0
            var clients: java.util.ArrayList<zzek>? = null
            var errorSink: String? = null
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0001' -> clients = a.o(p, n, zzek.CREATOR)
                '\u0002' -> flags = a.I(n, p)
                '\u0004' -> errorSink = a.k(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // The constructor takes errorSink before clients, the reverse of their ids 4 and 1.
            ClientLocations(flags, errorSink, clients)
        }
        22 -> { // GoogleMapOptions
            val end = a.R(p)
            // Each byte flag keeps -1 when its field is absent and is passed to
            // BoolConverter.toBoolean exactly like a value that was read, so absence is not
            // collapsed to 0 here.
            var z  = (-1).toByte()
            var z2 = (-1).toByte()
            var n2 = 0
            var usePartial = (-1).toByte()
            var z4 = (-1).toByte()
            var z5 = (-1).toByte()
            var padding = null as CameraPosition?
            var z7 = (-1).toByte()
            var z8 = (-1).toByte()
            var z9 = (-1).toByte()
            var z10 = (-1).toByte()
            var calleePanelRpcEnabled = (-1).toByte()
            var calleePanelAckTimeoutMs = (-1).toByte()
            var useSmartAccount = null as Float?
            var prefKey = null as Float?
            var recurrenceBound = null as LatLngBounds?
            var requestTwoFactorKey = (-1).toByte()
            var color          = null as Int?
            var label = null as String?
            var mode            = 0
            // Ids 1, 13 and 22 have no case and go to the else branch.
            while (p.dataPosition() < end) { val n = p.readInt(); when(n.toChar()) {
                '\u0002' -> z  = a.C(n, p)
                '\u0003' -> z2 = a.C(n, p)
                '\u0004' -> n2 = a.I(n, p)
                '\u0005' -> padding = a.j(p, n, CameraPosition.CREATOR) as CameraPosition?
                '\u0006' -> usePartial = a.C(n, p)
                '\u0007' -> z4 = a.C(n, p)
                '\b' -> z5 = a.C(n, p)
                '\t' -> z7 = a.C(n, p)
                '\n' -> z8 = a.C(n, p)
                '\u000B' -> z9 = a.C(n, p)
                '\u000C' -> z10 = a.C(n, p)
                '\u000E' -> calleePanelRpcEnabled = a.C(n, p)
                '\u000F' -> calleePanelAckTimeoutMs = a.C(n, p)
                '\u0010' -> useSmartAccount = a.G(n, p)
                '\u0011' -> prefKey = a.G(n, p)
                '\u0012' -> recurrenceBound = a.j(p, n, LatLngBounds.CREATOR) as LatLngBounds?
                '\u0013' -> requestTwoFactorKey = a.C(n, p)
                '\u0014' -> color          = a.J(n, p)
                '\u0015' -> label = a.k(n, p)
                '\u0017' -> mode            = a.I(n, p)
                else     -> a.O(n, p)
            } }
            a.q(end, p)
            // The options object is built only after the loop, so every field is read before any
            // is assigned, and wire order has no effect on the result.
            val opts = GoogleMapOptions(0)
            opts.c = -1
            opts.T = null
            opts.U = null
            opts.V = null
            opts.X = null
            opts.Y = null
            // Each stored byte goes through BoolConverter.toBoolean, while c and Z take ints and
            // T, U, V, X and Y are copied as read, null when absent.
            opts.a = BoolConverter.toBoolean(z)
            opts.b = BoolConverter.toBoolean(z2)
            opts.c = n2
            opts.d = padding
            opts.e = BoolConverter.toBoolean(usePartial)
            opts.f = BoolConverter.toBoolean(z4)
            opts.M = BoolConverter.toBoolean(z5)
            opts.N = BoolConverter.toBoolean(z7)
            opts.O = BoolConverter.toBoolean(z8)
            opts.P = BoolConverter.toBoolean(z9)
            opts.Q = BoolConverter.toBoolean(z10)
            opts.R = BoolConverter.toBoolean(calleePanelRpcEnabled)
            opts.S = BoolConverter.toBoolean(calleePanelAckTimeoutMs)
            opts.T = (useSmartAccount)
            opts.U = (prefKey)
            opts.V = (recurrenceBound)
            opts.W = BoolConverter.toBoolean(requestTwoFactorKey)
            opts.X         = (color)
            opts.Y = (label)
            opts.Z = mode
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
