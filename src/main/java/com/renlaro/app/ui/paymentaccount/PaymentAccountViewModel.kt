/*
 * Adds payment accounts and keeps the stored user's copy current: a successful PayPal add leads to
 * refreshPaymentAccounts, which writes the backend's list into the "USER" preference and fires
 * accountsRefreshed, while failures fire errorEvent.
 */
package com.renlaro.app.ui.paymentaccount

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.google.gson.Gson
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.User
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AddPaymentAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiSuccess
import paymentaccount.connect.AddPaymentAccountCoroutine
import prefs.AppPreferences

/** Adds a bank, mobile-money or PayPal account and refreshes the stored user's accounts. */
@HiltViewModel
class PaymentAccountViewModel @Inject constructor(
    val addPaymentAccountUseCase: AddPaymentAccountUseCase,
) : BaseViewModel() {
    val addedAccount = SingleLiveEvent<PaymentAccount>()
    val errorEvent = SingleLiveEvent<Unit>()
    val incorrectBankEvent = SingleLiveEvent<Unit>()
    val accountsRefreshed = SingleLiveEvent<Unit>()

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    fun addPaymentAccount(request: PaymentAccountRequest) {
        // The add itself runs in AddPaymentAccountCoroutine, launched in viewModelScope so it
        // stops when the view model is cleared.
        viewModelScope.launch { AddPaymentAccountCoroutine(this@PaymentAccountViewModel, request).invoke() }
    }

    /** Adds a PayPal account by its email; then the accounts refresh, or a refusal is an error. */
    fun addPayPalAccount(request: AddPayPalAccountRequest) {
        viewModelScope.launch {
            showLoading()
            val result = addPaymentAccountUseCase.repository.addPayPalAccount(request)
            hideLoading()
            // Loading is lowered before the refresh raises it again; any result that is not
            // ApiSuccess counts as an error.
            if (result is ApiSuccess<*>) refreshPaymentAccounts() else errorEvent.value = Unit
        }
    }

    /** Puts the accounts the backend lists into the stored user ("USER"). */
    fun refreshPaymentAccounts() {
        viewModelScope.launch {
            showLoading()
            val result = addPaymentAccountUseCase.repository.getPaymentAccounts()
            if (result is ApiSuccess) {
                val gson = Gson()
                val user = runCatching {
                    // A missing key makes fromJson return null, and unparsable text throws, caught
                    // here; both fall back to a default User().
                    gson.fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
                }.getOrNull() ?: User()
                AppPreferences.preferences.edit {
                    // copy replaces only paymentAccounts and keeps the rest of the stored user.
                    putString("USER", gson.toJson(user.copy(paymentAccounts = result.data?.data)))
                }
                // Set after the edit, which updates the in-memory preferences at once, so
                // observers read the new list; the "USER" change also reaches
                // ConnectMobileMoneyViewModel's listener.
                accountsRefreshed.value = Unit
            } else {
                errorEvent.value = Unit
            }
            hideLoading()
        }
    }
}
