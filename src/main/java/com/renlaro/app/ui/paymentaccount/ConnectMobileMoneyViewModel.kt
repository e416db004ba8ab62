/*
 * Activity-level state for mobile money: loading flags set by the form, a signal once the country
 * code is loaded, and a LiveData that turns stored-user changes into events.
 */
package com.renlaro.app.ui.paymentaccount

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.IpInfoUseCase
import javax.inject.Inject
import prefs.AppPreferences

/** The country code for mobile money, and word of changes to the stored user's accounts. */
@HiltViewModel
class ConnectMobileMoneyViewModel @Inject constructor(val ipInfoUseCase: IpInfoUseCase) : BaseViewModel() {
    val countryCodeLoaded = MutableLiveData<Unit>()

    /** Emits while observed whenever the stored user ("USER"), and so its accounts, changes. */
    val paymentAccountsUpdated: LiveData<Unit> = object : LiveData<Unit>() {
        // Kept in a field because SharedPreferences holds listeners only weakly; a lambda passed
        // directly could be collected and fall silent.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "USER") value = Unit
        }

        // Listens only while an observer is active; changes made while inactive produce no value
        // later.
        override fun onActive() = AppPreferences.preferences.registerOnSharedPreferenceChangeListener(listener)

        override fun onInactive() = AppPreferences.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }
}
