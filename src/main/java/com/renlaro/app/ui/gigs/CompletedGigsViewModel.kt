package com.renlaro.app.ui.gigs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.settings.SettingsFactory
import repository.HomeRepository
import sources.TaskPagingSource

/** The completed-gigs list; its status comes in "com.renlaro.app.extras.TASK_STATUS". */
class CompletedGigsViewModel(val repository: HomeRepository, val savedStateHandle: SavedStateHandle, val useCase: Any? = null) : ViewModel() {
    val gigs = Pager(PagingConfig(20)) { SettingsFactory(this, 12)() as TaskPagingSource }.flow.cachedIn(viewModelScope)
}
