/*
 * Holds the edit-profile screen's views, from the profile image and the name and email fields to
 * the country-code picker with its label and the phone field. All of them are found once, at
 * construction.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.renlaro.app.R

class ActivityEditProfileBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val profileImage: ImageView = root.findViewById(R.id.profileImage)
    @JvmField val editProfile: TextView = root.findViewById(R.id.editProfile)
    @JvmField val editFName: EditText = root.findViewById(R.id.editFName)
    @JvmField val editEmail: EditText = root.findViewById(R.id.editEmail)
    @JvmField val ccp: CountryCodePicker = root.findViewById(R.id.ccp)
    @JvmField val tvCcp: TextView = root.findViewById(R.id.tvCcp)
    @JvmField val editPhone: EditText = root.findViewById(R.id.editPhone)
    @JvmField val personaInfo: TextView = root.findViewById(R.id.personaInfo)

    /** The screen's click handler, for the image, the edit control and the personal-info row. */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // All three views get the same listener, so the handler must tell them apart by view
            // id; assigning null clears all three.
            listOf(profileImage, editProfile, personaInfo).forEach { it.setOnClickListener(value) }
        }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_edit_profile, null, false))
        /**
         * bind wraps an existing root; inflate creates one with no parent, which the caller must
         * attach.
         */
        @JvmStatic fun bind(view: View) = ActivityEditProfileBinding(view)
    }
}
