package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The signed-in user's year in numbers, shown once by the year-review dialog. */
@Keep
data class YearReview(
    val year: Int = 0,
    @SerializedName("completed_gigs") val completedGigs: Int = 0,
    val earnings: Double = 0.0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(completedGigs)
        dest.writeDouble(earnings)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YearReview> {
            override fun createFromParcel(source: Parcel) = YearReview(source.readInt(), source.readInt(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<YearReview>(size)
        }
    }
}

/** The year-review answer: data is null while the user has no review. */
@Keep
class YearReviewResponse(val data: YearReview? = null) : BaseResponse()
