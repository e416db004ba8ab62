/*
 * Parcelable records of a fragment manager's saved navigation: RouteList holds the whole state and
 * nests RecordState, EntryState and StringPair lists, while Snapshot describes one fragment. Each
 * type writes its fields in a fixed order and builds its CREATOR from TypedParcelCreator with its
 * own number, so the writing order and the reading order must change together.
 */
package state

import android.os.Parcel
import android.os.Parcelable
import maps.parcel.TypedParcelCreator

// A fragment manager's saved navigation, in plain parcels that TypedParcelCreator reads.

/** The shown and added fragments, the back-stack records, the primary one and the saved back stacks. */
class RouteList : Parcelable {
    @JvmField var firstNames: List<String>? = null
    @JvmField var secondNames: List<String>? = null
    @JvmField var records: Array<RecordState>? = null
    @JvmField var index = 0
    @JvmField var currentName: String? = null
    @JvmField var keys: List<String>? = null
    @JvmField var entries: List<EntryState>? = null
    @JvmField var pairs: List<StringPair>? = null
    /**
     * Order: firstNames, secondNames, records, index, currentName, keys, entries, pairs; a null
     * list or array is written as a -1 length rather than skipped.
     */
    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeStringList(firstNames); p.writeStringList(secondNames); p.writeTypedArray(records, f); p.writeInt(index)
        p.writeString(currentName); p.writeStringList(keys); p.writeTypedList(entries); p.writeTypedList(pairs)
    }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = TypedParcelCreator(24) }
}

/** One back-stack record: its name and index. */
data class RecordState(val name: String?, val index: Int) : Parcelable {
    /**
     * Reads name then index, the order in which writeToParcel writes them.
     */
    constructor(p: Parcel) : this(p.readString(), p.readInt())
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(name); p.writeInt(index) }
    override fun describeContents() = 0
    companion object {
        /**
         * The unchecked cast lets EntryState pass this creator to createTypedArrayList; it holds
         * only if TypedParcelCreator(21) builds RecordState values.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = TypedParcelCreator(21) as Parcelable.Creator<RecordState>
    }
}

/** A saved back stack: its fragments' names and records. */
data class EntryState(val names: List<String>?, val records: List<RecordState>?) : Parcelable {
    /**
     * createTypedArrayList reads a count, then a presence flag before each record, matching
     * writeTypedList.
     */
    constructor(p: Parcel) : this(p.createStringArrayList(), p.createTypedArrayList(RecordState.CREATOR))
    override fun writeToParcel(p: Parcel, f: Int) { p.writeStringList(names); p.writeTypedList(records) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = TypedParcelCreator(22) }
}

/** A fragment that launched a request: who it is and the request code. */
class StringPair : Parcelable {
    @JvmField var text: String? = null
    @JvmField var number = 0
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(text); p.writeInt(number) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = TypedParcelCreator(23) }
}

/** One fragment's saved state: its class and who it is. */
data class Snapshot(val className: String?, val who: String?) : Parcelable {
    /**
     * Reads className then who, matching the write order.
     */
    constructor(p: Parcel) : this(p.readString(), p.readString())
    override fun writeToParcel(p: Parcel, f: Int) { p.writeString(className); p.writeString(who) }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = TypedParcelCreator(25) }
}
