/*
 * Hilt's application entry; AppPreferences is initialised here, before any activity starts.
 */
package com.renlaro.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import prefs.AppPreferences

@HiltAndroidApp
class RenlaroApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPreferences.init(this)
    }
}
