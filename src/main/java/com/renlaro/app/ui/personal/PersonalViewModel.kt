/*
 * Loads the signed-in user's profile from the backend and, on success, saves it as the "USER"
 * preference before posting it to userProfile.
 */
package com.renlaro.app.ui.personal

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.response.User
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.AppPreferences

/** The signed-in user's profile for the personal-info screens; a loaded profile replaces the stored "USER". */
@HiltViewModel
class PersonalViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val apiService: ApiService,
) : ViewModel() {
    val userProfile = MutableLiveData<User>()

    fun getUserProfileData() {
        viewModelScope.launch {
            // Any response other than Success changes neither the stored user nor userProfile.
            val response = apiService.getUserProfile()
            if (response is NetworkResponse.Success) {
                // The whole stored user is replaced, payment accounts included, and the "USER"
                // change reaches any active preference listener.
                AppPreferences.preferences.edit { putString("USER", Gson().toJson(response.body.user)) }
                userProfile.value = response.body.user
            }
        }
    }
}
