/*
 * Binds the sign-up screen: included toolbar, header, email, a country picker with the phone
 * layout, password and confirm fields, referral code, the terms checkbox, and the get-code and
 * sign-in controls. Unlike most bindings here, it uses setter methods instead of properties.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.renlaro.app.R

class ActivitySignUpBinding(root: View) : HandWrittenBinding(root) {
    /**
     * The include's root carries the id tool, and its back arrow and heading are looked up inside
     * it.
     */
    @JvmField val tool = LayoutToolbarBinding.bind(root.findViewById(R.id.tool))
    @JvmField val tvHeader: TextView = root.findViewById(R.id.tvHeader)
    @JvmField val tetEmail: TextInputLayout = root.findViewById(R.id.tetEmail)
    @JvmField val etEmail: TextInputEditText = root.findViewById(R.id.etEmail)
    @JvmField val ccp: CountryCodePicker = root.findViewById(R.id.ccp)
    /**
     * Only the phone number's input layout is bound, so its text is reached through
     * tetNumber.editText.
     */
    @JvmField val tetNumber: TextInputLayout = root.findViewById(R.id.tetNumber)
    @JvmField val tetPass: TextInputLayout = root.findViewById(R.id.tetPass)
    @JvmField val signupPasswordInputText: TextInputEditText = root.findViewById(R.id.signupPasswordInputText)
    @JvmField val tetCPass: TextInputLayout = root.findViewById(R.id.tetCPass)
    @JvmField val etCPass: TextInputEditText = root.findViewById(R.id.etCPass)
    @JvmField val referralCodeLabel: TextView = root.findViewById(R.id.referralCodeLabel)
    @JvmField val referralCodeEdt: EditText = root.findViewById(R.id.referralCodeEdt)
    @JvmField val checkboxAgree: CheckBox = root.findViewById(R.id.checkboxAgree)
    @JvmField val textViewTermsConditions: TextView = root.findViewById(R.id.textViewTermsConditions)
    @JvmField val getCodeBtn: View = root.findViewById(R.id.getCodeBtn)
    @JvmField val tvSignIn: TextView = root.findViewById(R.id.tvSignIn)

    /** The screen's click handler, for the get-code button and the sign-in link. */
    fun setClickListener(listener: View.OnClickListener?) {
        // Nothing is stored, so there is no getter; calling again replaces the listener on both
        // views, and null clears them.
        getCodeBtn.setOnClickListener(listener)
        tvSignIn.setOnClickListener(listener)
    }

    fun setHeaderTitle(title: String?) {
        // Writes straight to tvHeader; null leaves the header empty.
        tvHeader.text = title
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_sign_up, null, false))
        /**
         * bind wraps an existing view; inflate builds one without a parent for the caller to
         * attach.
         */
        @JvmStatic fun bind(view: View) = ActivitySignUpBinding(view)
    }
}
