/*
 * Parcels a gig with its survey task's id and title and an optional recurring run id, so one
 * screen can hand it to another.
 */
package com.renlaro.app.core.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A gig: one run of a survey task, handed to the survey screen as an extra. */
@Keep
data class Gig(val gigId: Int, val surveyTask: SurveyTask, val recurringRunId: Long? = null) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes gigId, then task id, then title, then run id; createFromParcel reads in that same
     * order, so a change here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gigId)
        dest.writeInt(surveyTask.id)
        dest.writeString(surveyTask.title)
        // writeValue tags the value's type, so a null run id reads back as null.
        dest.writeValue(recurringRunId)
    }

    companion object CREATOR : Parcelable.Creator<Gig> {
        override fun createFromParcel(source: Parcel) =
            Gig(source.readInt(), SurveyTask(source.readInt(), source.readString().orEmpty()), source.readValue(null) as Long?)

        override fun newArray(size: Int) = arrayOfNulls<Gig>(size)
    }
}

@Keep
data class SurveyTask(val id: Int, val title: String)
