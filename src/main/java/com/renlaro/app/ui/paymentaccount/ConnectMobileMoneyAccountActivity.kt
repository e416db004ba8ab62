/*
 * Hosts the mobile-money form as this screen's whole content.
 */
package com.renlaro.app.ui.paymentaccount

import android.os.Bundle
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/** Connecting a mobile-money account on a screen of its own. */
@AndroidEntryPoint
class ConnectMobileMoneyAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the form, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectFlutterWaveMobileFragment()).commit()
        }
    }
}
