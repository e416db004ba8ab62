package com.renlaro.app.features.deleteprofile

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The delete-account screen's state: loading and error (BaseViewModel), and the deleted account. */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor() : BaseViewModel() {
    val accountDeleted = MutableLiveData<Unit>()
}
