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
    @JvmField val swipe: SwipeRefreshLayout = root.findViewById(R.id.swipe)
    @JvmField val userName: TextView = root.findViewById(R.id.userName)
    @JvmField val menu: ListView = root.findViewById(R.id.menu)
    @JvmField val notificationSwitch: SwitchCompat = root.findViewById(R.id.notificationSwitch)
    @JvmField val logout: Button = root.findViewById(R.id.logout)
    @JvmField val progress: View = root.findViewById(R.id.progress)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, null, false))
    }
}
