/*
 * Binds activity_main: the language text and icon, Facebook and Google sign-in views, log-in and
 * sign-up buttons, and a ViewPager2 with a dots indicator.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.login.widget.LoginButton
import com.renlaro.app.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class ActivityMainBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val changeLanguage: TextView = root.findViewById(R.id.changeLanguage)
    @JvmField val languageIcon: ImageView = root.findViewById(R.id.languageIcon)
    @JvmField val facebook: View = root.findViewById(R.id.facebook)
    /**
     * The Facebook LoginButton is left out of the shared listener below and is reached only
     * through this field.
     */
    @JvmField val faceBookBtn: LoginButton = root.findViewById(R.id.faceBookBtn)
    @JvmField val google: View = root.findViewById(R.id.google)
    @JvmField val btnLogin: View = root.findViewById(R.id.btnLogin)
    @JvmField val btnSignUp: View = root.findViewById(R.id.btnSignUp)
    @JvmField val mainVp: ViewPager2 = root.findViewById(R.id.mainVp)
    @JvmField val mainIndicator: DotsIndicator = root.findViewById(R.id.mainIndicator)

    /** The screen's click handler, for the language, Facebook, Google, log-in and sign-up views. */
    var clickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // All six views get one listener, which must tell them apart by view id; assigning
            // null removes it from all six.
            listOf(changeLanguage, languageIcon, facebook, google, btnLogin, btnSignUp).forEach { it.setOnClickListener(value) }
        }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_main, null, false))
        /**
         * bind wraps an existing view; inflate gives a parentless root for the caller to attach.
         */
        @JvmStatic fun bind(view: View) = ActivityMainBinding(view)
    }
}
