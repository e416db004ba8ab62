/*
 * Holds badge settings as public mutable fields and writes them to a Parcel in a fixed order that
 * the reading side must follow.
 */
package config

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import maps.parcel.TypedParcelCreator

/**
 * A badge's display settings, in the plain parcel TypedParcelCreator(26) reads: alpha, number and
 * max count (-2 unset), content description, locale, visibility and optional colours, offsets and
 * resources (null unset).
 */
class Settings(@Suppress("UNUSED_PARAMETER") unused: Int) : Parcelable {
    /**
     * The constructor argument is ignored, so every instance starts from these defaults.
     */
    @JvmField var value = 0
    @JvmField var alpha = 255
    @JvmField var firstCount = -2
    @JvmField var secondCount = -2
    @JvmField var description: String? = null
    @JvmField var descriptionValue = 0
    @JvmField var visible: Boolean? = true
    @JvmField var locale: Locale? = null
    @JvmField var firstOption: Int? = null
    @JvmField var secondOption: Int? = null
    @JvmField var thirdOption: Int? = null
    @JvmField var fourthOption: Int? = null
    @JvmField var fifthOption: Int? = null
    @JvmField var sixthOption: Int? = null
    @JvmField var seventhOption: Int? = null
    @JvmField var eighthOption: Int? = null
    @JvmField var ninthOption: Int? = null
    @JvmField var tenthOption: Int? = null
    @JvmField var eleventhOption: Int? = null
    @JvmField var twelfthOption: Int? = null
    @JvmField var thirteenthOption: Int? = null
    @JvmField var fourteenthOption: Int? = null

    /**
     * Writes 23 entries in this order: value, options one to seven, alpha, the two counts,
     * description, descriptionValue, options eight to fourteen, visible, then locale. Moving or
     * adding a field breaks reading unless TypedParcelCreator(26) reads the same order.
     */
    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeInt(value)
        // Nullable Ints go through writeSerializable, which keeps null apart from any number.
        listOf(firstOption, secondOption, thirdOption, fourthOption, fifthOption, sixthOption, seventhOption).forEach(p::writeSerializable)
        p.writeInt(alpha); p.writeInt(firstCount); p.writeInt(secondCount); p.writeString(description); p.writeInt(descriptionValue)
        listOf(eighthOption, ninthOption, tenthOption, eleventhOption, twelfthOption, thirteenthOption, fourteenthOption, visible, locale)
            .forEach { p.writeSerializable(it as java.io.Serializable?) }
    }
    override fun describeContents() = 0
    companion object { @JvmField val CREATOR = TypedParcelCreator(26) }
}
