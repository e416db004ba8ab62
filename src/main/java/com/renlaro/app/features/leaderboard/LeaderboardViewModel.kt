package com.renlaro.app.features.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.RemotePagingSource
import app.survey.DependencyProvider
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.LeaderboardRepo
import javax.inject.Inject

@HiltViewModel
class LeaderboardViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val repository: LeaderboardRepo
) : BaseViewModel() {

    val mutableState = MutableLiveData<LeaderboardViewContract.State>()
    /**
     * state refers to the same object as mutableState; no separate read-only view is created here.
     */
    val state = mutableState

    /** The source the pager loads from now, for a new load to invalidate. */
    @Volatile
    private var source: RemotePagingSource? = null

    // Paged leaderboard flow, cached in the view model scope: DependencyProvider kind 5 gives each
    // source (the period in the arguments, "all" when missing), which reports its loads to state.
    val uiState = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), null) {
        DependencyProvider<RemotePagingSource>(this, 5)().also { source = it }
    }.flow.cachedIn(viewModelScope)

    /** Loads the leaderboard again; the first load starts when the list collects uiState. */
    fun loadLeaderboard() {
        source?.invalidate()
    }
}
