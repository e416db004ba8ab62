package repository

import app.paging.bodyOrThrow
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import domain.ApiService
import javax.inject.Inject

/** The user's outlets on the backend: search, and the selected outlet. Failures are thrown. */
class OutletsRepository @Inject constructor(private val apiService: ApiService) {
    suspend fun searchOutlets(request: SearchOutletRequest) =
        apiService.searchOutlets(request.query, request.page, request.size).bodyOrThrow().data

    suspend fun selectOutlet(outletId: Int) = apiService.selectOutlet(outletId).bodyOrThrow()

    suspend fun clearSelectedOutlet(outletId: Int) = apiService.clearSelectedOutlet(outletId).bodyOrThrow()
}
