/*
 * Binds the personal-info screen: a back arrow with a separate touch view, five check icons and a
 * ViewPager2.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.renlaro.app.R

class ActivityMyPersonalInfoBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val imgBack: ImageView = root.findViewById(R.id.imgBack)
    @JvmField val backPressedView: View = root.findViewById(R.id.backPressedView)
    /**
     * The five check images are plain fields, and this class never changes them; the screen shows
     * or hides them.
     */
    @JvmField val check1: ImageView = root.findViewById(R.id.check1)
    @JvmField val check2: ImageView = root.findViewById(R.id.check2)
    @JvmField val check3: ImageView = root.findViewById(R.id.check3)
    @JvmField val check4: ImageView = root.findViewById(R.id.check4)
    @JvmField val check5: ImageView = root.findViewById(R.id.check5)
    @JvmField val viewpager: ViewPager2 = root.findViewById(R.id.viewpager)

    /** The screen's click handler, for the back arrow and its touch area. */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            imgBack.setOnClickListener(value)
            // Both back views share the listener, so tapping either one reaches the same handler,
            // and null clears both.
            backPressedView.setOnClickListener(value)
        }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_my_personal_info, null, false))
        /**
         * bind wraps an existing view; inflate builds one without a parent for the caller to
         * attach.
         */
        @JvmStatic fun bind(view: View) = ActivityMyPersonalInfoBinding(view)
    }
}
