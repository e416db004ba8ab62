package com.renlaro.app.viewmodel

import androidx.core.content.edit
import base.BaseViewModel
import com.haroldadmin.cnradapter.NetworkResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.ApiService
import javax.inject.Inject
import prefs.AppPreferences

/** The push-notification setting; the accepted state is kept under [KEY]. */
@HiltViewModel
class NotificationViewModel @Inject constructor(private val apiService: ApiService) : BaseViewModel() {
    suspend fun updateNotifications(state: String) {
        loading.value = true
        val response = apiService.updateNotifications(state)
        loading.value = false
        if (response is NetworkResponse.Success) AppPreferences.preferences.edit { putString(KEY, state) }
        else error.value = (response as? NetworkResponse.ServerError)?.body?.message ?: "Notifications could not be changed"
    }

    companion object {
        const val KEY = "notifications"
    }
}
