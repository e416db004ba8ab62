/*
 * Binds the settings fragment: swipe refresh, user name, a ListView menu, the notification switch,
 * the logout button and a progress view.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renlaro.app.R

class FragmentSettingsBinding(root: View) : HandWrittenBinding(root) {
    val swipe: SwipeRefreshLayout = root.findViewById(R.id.swipe)
    val userName: TextView = root.findViewById(R.id.userName)
    val menu: ListView = root.findViewById(R.id.menu)
    val notificationSwitch: SwitchCompat = root.findViewById(R.id.notificationSwitch)
    val logout: Button = root.findViewById(R.id.logout)
    val progress: View = root.findViewById(R.id.progress)

    companion object {
        // Only inflate exists, with no parent; there is no bind for an existing view.
        @JvmStatic fun inflate(inflater: LayoutInflater) = FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, null, false))
    }
}
