/*
 * Shows the sign-in layout and handles its sign-up link. What the link does depends on the boolean
 * "from" extra of the intent that opened this screen, and a missing extra counts as false.
 */
package com.renlaro.app.ui.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renlaro.app.R
import com.renlaro.app.ui.activity.SignUpActivity

/**
 * The sign-in screen that the landing and sign-up screens open. Like SignUpActivity, its link to
 * the other screen goes back when this screen was opened from there ("from" true), so the two are
 * not stacked repeatedly.
 */
class SignInActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        findViewById<View>(R.id.tvSignUp).setOnClickListener {
            if (intent.getBooleanExtra("from", false)) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                // Sets "from" on the new screen, so its link back returns here instead of stacking
                // another sign-in.
                startActivity(Intent(this, SignUpActivity::class.java).putExtra("from", true))
            }
        }
    }
}
