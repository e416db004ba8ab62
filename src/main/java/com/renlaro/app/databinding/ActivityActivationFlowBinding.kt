/*
 * Looks up the activation screen's toolbar, first-name field and submit button once, in the
 * constructor, from a freshly inflated layout.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.R

/**
 * Binding of activity_activation_flow.xml.
 */
class ActivityActivationFlowBinding private constructor(root: View) : HandWrittenBinding(root) {
    @JvmField val activationToolbar: Toolbar = root.findViewById(R.id.activationToolbar)
    @JvmField val firstNameInputLayout: TextInputLayout = root.findViewById(R.id.firstNameInputLayout)
    @JvmField val firstNameEdt: TextInputEditText = root.findViewById(R.id.firstNameEdt)
    @JvmField val btnSubmit: Button = root.findViewById(R.id.btnSubmit)

    companion object {
        // The constructor is private, so inflate is the only way in. It inflates without a parent,
        // and the caller must attach the returned root, for example with setContentView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityActivationFlowBinding(inflater.inflate(R.layout.activity_activation_flow, null, false))
    }
}
