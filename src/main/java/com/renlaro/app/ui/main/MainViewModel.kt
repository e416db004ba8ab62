package com.renlaro.app.ui.main

import android.content.Context
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.core.data.model.response.SocialLoginResponse
import com.bumptech.glide.g_2
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import domain.EmailUseCase
import livedata.MutableStateValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.AppPreferences

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val userStore: EmailUseCase,
    val apiService: ApiService,
    val glideRequests: g_2
) :
    BaseViewModel() {
    /**
     * Request bundle that asks only for the id, email, first_name and last_name fields of the
     * profile.
     */
    val profileFields = bundleOf(
        Pair("fields", "id,email,first_name,last_name")
    )

    val profileMutableState = MutableStateValue<Any>()
    /**
     * Each public state is the same object as its mutable one, so observers and writers share one
     * instance.
     */
    val profileState = profileMutableState
    val paymentMutableState = MutableStateValue<Any>()
    val accountMutableState = MutableStateValue<Any>()
    val accountState = accountMutableState
    val logoutMutableState = MutableStateValue<Any>()
    val logoutState = logoutMutableState

    val isProcessing = MutableLiveData<Boolean>()
    /** The message of a failed Google login (isError) or Facebook login (isError1). */
    val isError = MutableLiveData<String>()
    val isError1 = MutableLiveData<String>()
    /** The social login ("google" or "facebook") that was under way when the app last stopped. */
    val keyLoginFlowTypeLD = MutableLiveData<String>()
    /** The Google ID token to log in with again. */
    val googleLoginLD = MutableLiveData<String>()
    /** A social login answered for an account that is not verified yet. */
    val userStateLD = MutableLiveData<SocialLoginResponse>()
    val landingPagesLD = MutableLiveData<List<LandingPage>>()

    init {
        AppPreferences.preferences.getString(KEY_LOGIN_FLOW_TYPE, null)?.let {
            AppPreferences.preferences.edit { remove(KEY_LOGIN_FLOW_TYPE) }
            keyLoginFlowTypeLD.value = it
        }
    }

    fun googleSignIn(googleIdToken: String, referralCode: String) =
        socialLogin("google", googleIdToken, referralCode, isError)

    /** Logs in with the current Facebook access token. */
    fun facebookLocalLogin() {
        val token = AccessToken.getCurrentAccessToken() ?: return
        socialLogin("facebook", token.token, "", isError1)
    }

    /** Logs in again with the Google ID token of the login that was under way, if one is kept. */
    fun googleLocalLogin() {
        AppPreferences.preferences.getString(KEY_LOGIN_TOKEN, null)?.let { googleLoginLD.value = it }
    }

    fun clearUserState() {
        userStateLD.value = SocialLoginResponse()
    }

    /**
     * The backend login; the flow type and token are kept until it answers. A verified account is kept
     * as the signed-in user; an unverified one is handed to the screen through userStateLD.
     */
    private fun socialLogin(provider: String, token: String, referralCode: String, error: MutableLiveData<String>) {
        AppPreferences.preferences.edit { putString(KEY_LOGIN_FLOW_TYPE, provider).putString(KEY_LOGIN_TOKEN, token) }
        isProcessing.value = true
        viewModelScope.launch {
            val response = apiService.socialLogin(provider, token, referralCode)
            AppPreferences.preferences.edit { remove(KEY_LOGIN_FLOW_TYPE).remove(KEY_LOGIN_TOKEN) }
            isProcessing.value = false
            val body = (response as? NetworkResponse.Success)?.body
            when {
                body == null || !body.success ->
                    error.value = body?.message ?: (response as? NetworkResponse.ServerError)?.body?.message
                body.isVerified -> AppPreferences.preferences.edit { putString("USER", Gson().toJson(body.data)) }
                else -> userStateLD.value = body
            }
        }
    }

    /** Looks up the country of the device's IP address and stores its code. */
    fun getCountryIpCode() {
        viewModelScope.launch {
            val response = apiService.getIpInfo("http://ip-api.com/json")
            if (response is NetworkResponse.Success && response.body.status == "success") {
                AppPreferences.preferences.edit { putString("location_iso_country_code", response.body.countryCode) }
            }
        }
    }

    fun getLandingPagerContent() {
        viewModelScope.launch {
            val response = apiService.getLandingPages()
            if (response is NetworkResponse.Success) landingPagesLD.value = response.body.data
            else errorMessage.value = (response as? NetworkResponse.ServerError)?.body?.message
        }
    }

    companion object {
        const val KEY_LOGIN_FLOW_TYPE = "login_flow_type"
        const val KEY_LOGIN_TOKEN = "login_token"
    }
}
