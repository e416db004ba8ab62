/*
 * Outlet backend calls, each response passed through map with the application context; the search
 * and nearby calls also pass through items, which takes the list from data.
 */
package repository

import android.content.Context
import app.paging.items
import app.survey.data.map
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import javax.inject.Inject

/** The user's outlets on the backend: search, those near a gig, and the selected outlet. */
class OutletsRepository @Inject constructor(@ApplicationContext private val context: Context, private val apiService: ApiService) {
    suspend fun searchOutlets(request: SearchOutletRequest) =
        context.map(apiService.searchOutlets(request.query, request.page, request.size)).items { it.data }

    /**
     * with(request) supplies gigId, recurringRunId, page and pageSize, while radius comes
     * separately from the caller.
     */
    suspend fun nearbyOutlets(request: GetNearbyOutletsRequest, radius: Double) = with(request) {
        context.map(apiService.getNearbyOutlets(gigId, recurringRunId, radius, page, pageSize)).items { it.data }
    }

    /**
     * Selecting and clearing go to separate endpoints, each keyed only by the outlet id.
     */
    suspend fun selectOutlet(outletId: Int) = context.map(apiService.selectOutlet(outletId))

    suspend fun clearSelectedOutlet(outletId: Int) = context.map(apiService.clearSelectedOutlet(outletId))
}
