package com.renlaro.app.features.leaderboard

import Hc.c0_2
import Z0.F_2
import Z0.N0_2
import Z0.O0_2
import Z0.k0_2
import androidx.lifecycle.E_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import data.LeaderboardRepo

class LeaderboardViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: LeaderboardRepo
) : BaseViewModel() {

    val mutableState = E_2<LeaderboardViewContract.State>()
    /**
     * state refers to the same object as mutableState; no separate read-only view is created here.
     */
    val state = mutableState

    // Paged leaderboard flow, cached in the view model scope
    val uiState = F_2.c(
        c0_2.i(k0_2(N0_2({ repository() }, null), null, O0_2(0, 58)).f),
        viewModelScope
    )
}
