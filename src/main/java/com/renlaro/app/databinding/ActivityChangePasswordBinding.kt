/*
 * Binds the change-password screen: a toolbar, old, new and confirm password fields with their
 * input layouts, and a save button. The screen assigns one listener, and only the save button
 * receives it.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R

class ActivityChangePasswordBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val passwordToolbar: Toolbar = root.findViewById(R.id.passwordToolbar)
    @JvmField val oldPassInputLayout: TextInputLayout = root.findViewById(R.id.oldPassInputLayout)
    @JvmField val oldPassEdt: TextInputEditText = root.findViewById(R.id.oldPassEdt)
    @JvmField val newPassInputLayout: TextInputLayout = root.findViewById(R.id.newPassInputLayout)
    @JvmField val newPassEdt: TextInputEditText = root.findViewById(R.id.newPassEdt)
    @JvmField val confirmPassInputLayout: TextInputLayout = root.findViewById(R.id.confirmPassInputLayout)
    @JvmField val confirmPassEdt: TextInputEditText = root.findViewById(R.id.confirmPassEdt)
    @JvmField val saveBtn: Button = root.findViewById(R.id.saveBtn)

    /** The screen's click handler, for the save button. */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Applies the listener to the button at once. Assigning null removes it, and the
            // getter returns the last value set.
            saveBtn.setOnClickListener(value)
        }

    companion object {
        /**
         * inflate parses the layout with no parent and passes the root to bind; bind wraps any
         * existing view that holds these ids.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_change_password, null, false))
        @JvmStatic fun bind(view: View) = ActivityChangePasswordBinding(view)
    }
}
