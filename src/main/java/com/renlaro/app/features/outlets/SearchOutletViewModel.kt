/*
 * Holds the outlet search state for the search screen. The pager reads searchRequest each time it
 * builds a new OutletsPagingSource, so replacing the request and then refreshing runs the new
 * query. The flow is cached in viewModelScope, so it lasts as long as the view model. Single-event
 * streams carry outlet notices, search errors and search loading to the screen.
 */
package com.renlaro.app.features.outlets

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.survey.DependencyProvider
import base.BaseViewModel
import com.google.android.material.datepicker.i_2
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import com.renlaro.app.core.data.model.response.Outlet
import common.SavedStateStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import livedata.SingleLiveEvent
import repository.OutletsRepository
import usecase.SearchUseCase

@HiltViewModel
class SearchOutletViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val dateFormatter: i_2,
    val repository: OutletsRepository,
    val savedState: SavedStateStore,
) : BaseViewModel() {

    /** The search of the newest paging source (DependencyProvider kind 6 sets it for each). */
    var searchUseCase: SearchUseCase? = null

    /**
     * outlets is the same object as mutableOutlets, not a read-only view of it.
     */
    val mutableOutlets = SingleLiveEvent<Outlet>()
    val outlets = mutableOutlets

    val mutableSearchError = SingleLiveEvent<String>()
    val searchError = mutableSearchError
    val mutableSearchLoading = SingleLiveEvent<Boolean>()
    val searchLoading = mutableSearchLoading

    /**
     * Starts with size = 0 and the request's other defaults; the screen replaces it with copies
     * that change only the query.
     */
    var searchRequest = SearchOutletRequest(size = 0)

    // Paged search results, cached in the view model scope
    val searchResults = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), null) {
        // The factory runs on the first collection and on every refresh, so each source takes the
        // searchRequest current at that moment. A source that is already loading keeps the request
        // it was built with.
        OutletsPagingSource(context, searchRequest, repository, DependencyProvider<SearchUseCase>(this, 6)())
    }.flow.cachedIn(viewModelScope)
}
