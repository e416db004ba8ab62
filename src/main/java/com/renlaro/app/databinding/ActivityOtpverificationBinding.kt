/*
 * Binds the OTP screen: included toolbar, header, code field, verify button, a countdown group
 * with its remaining-time text, and the resend link. Listener and header are pushed to views as
 * soon as they are assigned.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.renlaro.app.R

/**
 * Binding of activity_otpverification.xml; the click listener handles verify and resend.
 */
class ActivityOtpverificationBinding private constructor(root: View) : HandWrittenBinding(root) {
    /**
     * The included toolbar's root has the id tool; its arrow and heading are found inside it.
     */
    @JvmField val tool: LayoutToolbarBinding = LayoutToolbarBinding.bind(root.findViewById(R.id.tool))
    @JvmField val tvHeader: TextView = root.findViewById(R.id.tvHeader)
    @JvmField val otpView: EditText = root.findViewById(R.id.otpView)
    @JvmField val btnVerify: Button = root.findViewById(R.id.btnVerify)
    @JvmField val countDownGroup: View = root.findViewById(R.id.countDownGroup)
    @JvmField val tvTimeRemaining: TextView = root.findViewById(R.id.tvTimeRemaining)
    @JvmField val otpResendBtn: TextView = root.findViewById(R.id.otpResendBtn)

    /**
     * Verify and resend share this listener, so the handler must compare the clicked view with
     * btnVerify or otpResendBtn.
     */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            btnVerify.setOnClickListener(value)
            otpResendBtn.setOnClickListener(value)
        }

    var headerTitle: String? = null
        set(value) {
            field = value
            // Copies the value into tvHeader on every assignment; null shows an empty header.
            tvHeader.text = value
        }

    companion object {
        /**
         * The private constructor leaves inflate, with no parent, as the only entry.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityOtpverificationBinding(inflater.inflate(R.layout.activity_otpverification, null, false))
    }
}
