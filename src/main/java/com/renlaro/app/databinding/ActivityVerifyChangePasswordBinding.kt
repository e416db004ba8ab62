/*
 * Binds the verify-change-password screen: included toolbar, new and confirm password fields with
 * their layouts, and a submit button that gets the screen's listener.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R

/**
 * Binding of activity_verify_change_password.xml; the click listener handles submit.
 */
class ActivityVerifyChangePasswordBinding private constructor(root: View) : HandWrittenBinding(root) {
    /**
     * The include's root has the id tool, and its arrow and heading are found inside it.
     */
    @JvmField val tool: LayoutToolbarBinding = LayoutToolbarBinding.bind(root.findViewById(R.id.tool))
    @JvmField val tetNewPass: TextInputLayout = root.findViewById(R.id.tetNewPass)
    @JvmField val etNewPass: TextInputEditText = root.findViewById(R.id.etNewPass)
    @JvmField val tetCPass: TextInputLayout = root.findViewById(R.id.tetCPass)
    @JvmField val etCPass: TextInputEditText = root.findViewById(R.id.etCPass)
    @JvmField val btnSubmit: Button = root.findViewById(R.id.btnSubmit)

    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Applied on assignment, so the button reacts at once; null clears it, and the getter
            // returns the last value.
            btnSubmit.setOnClickListener(value)
        }

    companion object {
        /**
         * The private constructor makes this parentless inflate the only entry, and the caller
         * attaches the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityVerifyChangePasswordBinding(inflater.inflate(R.layout.activity_verify_change_password, null, false))
    }
}
