package com.renlaro.app.features.leaderboard

import Hc.c0_2
import Z0.F_2
import Z0.N0_2
import Z0.O0_2
import Z0.k0_2
import androidx.lifecycle.E_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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

    val mutableState = E_2<LeaderboardViewContract.State>()
    /**
     * state refers to the same object as mutableState; no separate read-only view is created here.
     */
    val state = mutableState

    /** The source the pager loads from now, for a new load to invalidate. */
    @Volatile
    private var source: RemotePagingSource? = null

    // Paged leaderboard flow, cached in the view model scope: DependencyProvider kind 5 gives each
    // source (the period in the arguments, "all" when missing), which reports its loads to state.
    val uiState = F_2.c(
        c0_2.i(k0_2(N0_2({ DependencyProvider<RemotePagingSource>(this, 5)().also { source = it } }, null), null, O0_2(0, 58)).f),
        viewModelScope
    )

    /** Loads the leaderboard again; the first load starts when the list collects uiState. */
    fun loadLeaderboard() {
        source?.invalidate()
    }
}
