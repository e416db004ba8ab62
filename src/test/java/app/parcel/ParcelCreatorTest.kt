/*
 * Round-trips many Parcelable types through their CREATOR fields and compares the copies by
 * content with the file's own same function. Shared fixtures such as the LocationRequest and the
 * WorkSource are reused inside larger objects, so nested writing is covered too. Other tests feed
 * creators empty objects, unknown field ids and malformed input, and send unknown type selectors
 * to ParcelFallback. assertSame here is the file's own, content-based function and not JUnit's
 * identity check.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import android.view.AbsSavedState.EMPTY_STATE
import android.view.View
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.*
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.*
import config.Settings
import dynamic.BinderWrapper
import fallback.ParcelFallback
import flags.*
import intents.IntentFlag
import java.util.Locale
import location.*
import mapmodel.*
import maps.parcel.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import results.*
import state.*
import status.StatusInfo
import views.FloatSavedState

/** Both parcel creators (app.parcel.ParcelCreator and maps.parcel.TypedParcelCreator), through each type's CREATOR. */
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    private val here = LatLng(1.5, 2.5)
    private val box = LatLngBounds(LatLng(-1.0, 0.0), here)
    private val client = zze(1000, "com.example")
    private val work = WorkSource()
    /**
     * Reused inside LocationListRequest, so one set of values is checked both alone and nested in
     * a list.
     */
    private val request = LocationRequest(100, 5000, 1000, 2000, 9000, 60000, 3, 1.5f, true, 700, 1, 2, true, work, client)

    @Test fun signInAndFidoRequests() {
        val key = Credentials(CredentialHandle("kh", "U2F_V2"), "api", "s1")
        roundTrip(
            key, SignRequestParams(7, 30.0, Uri.parse("https://example.test/app"), byteArrayOf(1, 2), listOf(key), RequestChannel(1, "cid"), "hint"),
            IntentResult(1, -1, Intent("done")), NamedList("scopes", listOf("a", "b")),
            WrappedRequest(1, C_2("ada@example.test", 2)), WrappedResponse(1, StatusInfo(0, "ok"), D_2("ada@example.test", true)),
        )
    }

    @Test fun pendingIntentWithFlag() {
        val app = RuntimeEnvironment.getApplication()
        // Covers both a real immutable broadcast PendingIntent and a null one.
        roundTrip(IntentFlag(PendingIntent.getBroadcast(app, 1, Intent("x"), PendingIntent.FLAG_IMMUTABLE), true), IntentFlag(null, false))
        // Writes the fields by hand: a null parcelable, then 2 for the flag.
        val p = Parcel.obtain().apply { writeParcelable(null, 0); writeInt(2); setDataPosition(0) }
        assertEquals(IntentFlag(null, true), IntentFlag.CREATOR.createFromParcel(p)) // any nonzero int is true
    }

    @Test fun viewSavedStates() = roundTrip(
        ParcelReader(EMPTY_STATE).apply { value = 7 },
        ViewState(EMPTY_STATE).apply { firstText = "walk"; floatValue = 0.5f; flag = true; secondText = "img/"; firstNumber = 2; secondNumber = -1 },
        FloatSavedState(EMPTY_STATE).apply { value = 3.5f },
    )

    @Test fun locationObjects() = roundTrip(
        LocationSettings(42, 2, true, client), LocationAvailability(0, 1, 2, 99, arrayOf(ActivityWindow(2, 3, 10, 20), null)),
        LocationToggle(true, client), request, LocationResult(listOf(Location("gps").apply { latitude = 1.0; longitude = 2.0 })),
        LocationListRequest(listOf(request), true, false), LocationStatus(Status(8), LocationFlags(true, false, true, false, true, false)),
        LocationFlags(false, true, false, true, false, true), ActivityWindow(4, 5, 6, 7), LocationGroup(5, listOf(TimeSlot(1, 2, 3, 4))),
        TimeSlot(4, 3, 2, 1), LocationTrigger(1, true, work, "pkg", intArrayOf(1, 2), true, "t", 3, "fp"), GeoPoint(1, 2),
        GeoFence(listOf(GeoPoint(3, 4)), "circle", listOf(g_2(10, "p")), "pi"), LocationUpdate(1, 2, 100, 3, true, 4, work, client),
        MotionSample(floatArrayOf(1f, 2f), 1f, 2f, 3, 4, 5f, 6f), TimeoutRequest(9, true), ClientLocations(3, "sink", listOf(zzek("r", 1.0, 2.0, 3f))),
    )

    @Test fun mapOptionsAndModels() {
        // The camera, icon and label are reused inside the map options, the marker and the style
        // entry.
        val camera = CameraPosition(here, 10f, 30f, 90f)
        val icon = BitmapDescriptor(BinderWrapper.wrap("pin"))
        val label = LabelStyle().apply { text = "A"; this.icon = icon; primaryColor = 1; secondaryColor = 2 }
        val stroke = StrokeStyle(2f, 1, 2, true, StrokeStamp(Binder()))
        roundTrip(
            GoogleMapOptions(0).apply { zOrderOnTop = true; useViewLifecycleInFragment = false; mapType = 2; this.camera = camera; scrollGesturesEnabled = true; minZoomPreference = 3f; latLngBoundsForCameraTarget = box; backgroundColor = 0xFF; mapId = "id"; mapColorScheme = 1 },
            camera, stroke, StyleSegment(stroke, 5.0), TileData(byteArrayOf(1, 2), 256, 128), VisibleArea(here, here, here, here, box),
            LineCap(1, Binder(), 2f), OptionalNumbers(1, null, 2f, null), label, box, here, TextValue("[]"), PatternPart(1, 3f),
            MarkerOptions(0).apply { position = here; title = "t"; this.icon = icon; iconView = View(RuntimeEnvironment.getApplication()); alpha = 0.5f; visible = false; flat = true; collisionBehavior = 2 },
            StyleEntry(1, 2, label), StrokeStamp(Binder()),
        )
    }

    @Test fun fragmentState() {
        // record appears alone, inside EntryState and in RouteList's records.
        val record = RecordState("r", 1)
        roundTrip(
            record, EntryState(listOf("f"), listOf(record)), StringPair().apply { text = "w"; number = 3 }, Snapshot("C", "w"),
            RouteList().apply {
                firstNames = listOf("a"); secondNames = listOf("b"); records = arrayOf(record); index = 2; currentName = "a"
                keys = listOf("k"); entries = listOf(EntryState(null, null)); pairs = listOf(StringPair())
            },
        )
    }

    @Test fun badgeSettings() = roundTrip(
        Settings(0).apply { value = 3; alpha = 100; firstCount = 5; description = "d"; visible = false; locale = Locale.FRANCE; firstOption = 1; fourteenthOption = 14 },
    )

    @Test fun smallRecords() = roundTrip(SingleValue("s"), PairValue("a", null), FlagValue("1", "2", "4", "6", true))

    /**
     * Each creator reads an object that has no fields and must produce the defaults listed here,
     * compared by content.
     */
    @Test fun absentFieldsTakeTheBranchDefaults() = mapOf(
        LocationRequest.CREATOR to LocationRequest(102, 3600000, 600000, 0, Long.MAX_VALUE, Long.MAX_VALUE, Int.MAX_VALUE, 0f, false, -1, 0, 0, false, work, null),
        LocationAvailability.CREATOR to LocationAvailability(1000, 1, 1, 0, null),
        LocationUpdate.CREATOR to LocationUpdate(Long.MAX_VALUE, 0, 102, Long.MAX_VALUE, false, 0, work, null),
        LocationSettings.CREATOR to LocationSettings(Long.MAX_VALUE, 0, false, null),
        ActivityWindow.CREATOR to ActivityWindow(1, 1, -1, -1),
        LocationResult.CREATOR to LocationResult(emptyList()),
        GoogleMapOptions.CREATOR to GoogleMapOptions(0).apply { mapType = 0 },
    ).forEach { (creator, expected) -> assertSame(expected, creator.createFromParcel(parcel { safe {} })) }

    @Test fun readerSkipsUnknownFieldsAndChecksHeaderAndBounds() {
        // ids 1 and 30 have no case: skipped, whether their size is in the header or in the next int
        assertEquals(GeoPoint(7, 8), GeoPoint.CREATOR.createFromParcel(parcel { safe { w(30, "junk"); w(1, 7); w(31, 5L); w(2, 8) } }))
        // An int under id 1 leaves the Credentials' first field null, while the string at id 3 is
        // still read.
        assertEquals(Credentials(null, "a", null), Credentials.CREATOR.createFromParcel(parcel { safe { w(1, 9); w(3, "a") } }))
        val bad = listOf<Parcel.() -> Unit>(
            { writeInt(0x00044F46); writeInt(0) },                              // not an object header
            { safe { w(1, 7); w(2, 8) }; setDataSize(dataSize() - 4) },         // truncated: the object ends past the data
            { writeInt(0xFFFF4F45.toInt()); writeInt(4); writeInt(0x00040001); writeInt(7) }, // field overreads the object
            { safe { writeInt(0x00080001); writeLong(7) } },                    // an int field of size 8
            { safe { writeInt(0xFFFF001E.toInt()); writeInt(-8) } },            // negative size would step back
        )
        // Every malformed parcel must throw ParseException rather than return a partly read
        // object.
        bad.forEach { assertThrows(ParseException::class.java) { GeoPoint.CREATOR.createFromParcel(parcel(it)) } }
    }

    /**
     * Both an unknown positive selector and -1 end up in ParcelFallback.
     */
    @Test fun unknownTypesGoToTheFallback() = listOf(ParcelCreator(23), ParcelCreator(-1)).forEach {
        val p = parcel { writeInt(5) }
        // The fallback reports position 0, and newArray gives a ParcelFallback array.
        assertEquals(0, (it.createFromParcel(p) as ParcelFallback).position)
        assertEquals(ParcelFallback::class.java, it.newArray(1).javaClass.componentType)
    }
}

/**
 * Rewinds to position 0 after writing, so a creator reads from the first byte.
 */
fun parcel(write: Parcel.() -> Unit): Parcel = Parcel.obtain().apply { write(); setDataPosition(0) }

/** Writes each object, reads it back through its CREATOR, and checks the whole parcel is read, the copy field by field, and newArray's class. */
fun roundTrip(vararg objects: Parcelable) = objects.forEach { o ->
    val creator = o.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
    val p = parcel { o.writeToParcel(this, 0) }
    // Compared by content, because the copy is a new object.
    assertSame(o, creator.createFromParcel(p))
    // Position equal to size means the creator read exactly the bytes that were written.
    assertEquals(p.dataSize(), p.dataPosition())
    assertEquals(o.javaClass, creator.newArray(1).javaClass.componentType)
}

/**
 * The failure message shows both values.
 */
fun assertSame(expected: Any?, actual: Any?) = assertTrue("$expected != $actual", same(expected, actual))

/** Equal, or (for arrays, lists and the app's classes) equal item by item or field by field; framework objects by their text. */
fun same(a: Any?, b: Any?): Boolean = when {
    // Also covers the case where both are null.
    a == b -> true
    // Lists are checked before the class check, so different List implementations with the same
    // items still match.
    a is List<*> -> b is List<*> && a.size == b.size && a.indices.all { same(a[it], b[it]) }
    a == null || b == null || a.javaClass != b.javaClass -> false
    // Arrays, primitive or not, are compared item by item through items().
    a.javaClass.isArray -> same(a.items(), b.items())
    // Framework classes are compared by toString. Any other class is compared field by field up
    // its superclass chain, stopping at Object or the first framework class and skipping static
    // fields such as CREATOR.
    a.javaClass.name.startsWith("android.") -> a.toString() == b.toString()
    else -> generateSequence<Class<*>>(a.javaClass) { it.superclass }.takeWhile { it != Any::class.java && !it.name.startsWith("android.") }
        .flatMap { it.declaredFields.asSequence() }.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .all { it.isAccessible = true; same(it.get(a), it.get(b)) }
}

/**
 * Reads any array, primitive arrays included, into a list through reflection.
 */
private fun Any.items() = (0 until java.lang.reflect.Array.getLength(this)).map { java.lang.reflect.Array.get(this, it) }
