package com.renlaro.app.ui.gigs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.HomeRepository

/** The completed gigs; their status comes in "com.renlaro.app.extras.TASK_STATUS". */
class CompletedGigsViewModel(val repository: HomeRepository, val savedStateHandle: SavedStateHandle, val useCase: Any? = null) : ViewModel()
