package com.renlaro.app.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.settings.SettingsFactory
import base.BaseViewModel
import com.renlaro.app.core.data.model.response.YearReview
import dagger.hilt.android.lifecycle.HiltViewModel
import events.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiError
import network.ApiSuccess
import repository.HomeRepository
import sources.HomePagingSource

/** The user's gigs, and a refresh that brings the year review. */
@HiltViewModel
class HomeViewModel @Inject constructor(val repository: HomeRepository) : BaseViewModel() {
    val gigs = Pager(PagingConfig(20)) { SettingsFactory(this, 16)() as HomePagingSource }.flow.cachedIn(viewModelScope)
    val refreshed = MutableLiveData<Unit>()
    val refreshFailed = MutableLiveData<Unit>()
    val yearReview = MutableLiveData<Event<YearReview>>()

    fun refresh() {
        loading.value = true
        viewModelScope.launch {
            val result = repository.getYearReview()
            loading.value = false
            when (result) {
                is ApiSuccess -> {
                    yearReview.value = Event(result.data?.data)
                    refreshed.value = Unit
                }
                is ApiError -> {
                    error.value = result.message
                    refreshFailed.value = Unit
                }
            }
        }
    }
}
