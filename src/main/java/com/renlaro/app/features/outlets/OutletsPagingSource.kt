/*
 * Feeds outlet pages to an offset pager by asking the repository with a search request whose page
 * and size are set per fetch.
 */
package com.renlaro.app.features.outlets

import android.content.Context
import app.paging.OffsetPagingSource
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import com.renlaro.app.core.data.model.response.Outlet
import repository.OutletsRepository
import usecase.SearchUseCase

/** The outlets that match the query of [searchUseCase]'s request (else [request]'s), page by page. */
class OutletsPagingSource(
    val context: Context,
    val request: SearchOutletRequest,
    val repository: OutletsRepository,
    val searchUseCase: SearchUseCase?,
) : OffsetPagingSource<Outlet>() {
    /**
     * request() is read on every fetch, so a changed query takes effect on the next load; copy
     * leaves the base request untouched.
     */
    override suspend fun fetch(page: Int, size: Int) = repository.searchOutlets((searchUseCase?.request() ?: request).copy(page = page, size = size))
}
