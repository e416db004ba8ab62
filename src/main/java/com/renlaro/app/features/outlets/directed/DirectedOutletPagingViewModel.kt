/*
 * Pages outlets for the gig in the saved state: a Pager gets its sources from DependencyProvider
 * and caches the pages in viewModelScope.
 */
package com.renlaro.app.features.outlets.directed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.survey.DependencyProvider
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import repository.OutletsRepository

/** The outlets within [radius] km of the gig in the arguments, page by page. */
@HiltViewModel
class DirectedOutletPagingViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    savedStateHandle: SavedStateHandle,
    val outletRepository: OutletsRepository,
) : ViewModel() {
    /**
     * Read with !!, so the screen must be opened with this extra or the view model fails to
     * construct.
     */
    val gig: Gig = savedStateHandle["com.renlaro.app.extras.SURVEY"]!!
    val pageSize = 20
    val radius = 5.0

    /**
     * Placeholders off and a null first key; cachedIn keeps loaded pages across collectors, so
     * rotation reuses them instead of reloading.
     */
    val outlets = Pager(PagingConfig(pageSize, enablePlaceholders = false), null, DependencyProvider<PagingSource<Int, Outlet>>(this, 11))
        .flow.cachedIn(viewModelScope)
}
