package com.renlaro.app.ui.main

import android.content.Context
import androidx.core.os.bundleOf
import com.bumptech.glide.g_2
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import domain.EmailUseCase
import livedata.MutableStateValue
import javax.inject.Inject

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
}
