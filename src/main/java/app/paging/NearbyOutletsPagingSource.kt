/*
 * Loads nearby outlets page by page through the repository.
 */
package app.paging

import android.content.Context
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.core.data.model.response.Outlet
import repository.OutletsRepository

/** The outlets within [radius] km of [request]'s gig run, page by page. */
class NearbyOutletsPagingSource(
    val context: Context,
    private val request: GetNearbyOutletsRequest,
    private val repository: OutletsRepository,
    private val radius: Double,
) : OffsetPagingSource<Outlet>() {
    /**
     * The request is copied with the load's page and size, so the stored request never changes.
     * Example: size 20, page 2 sends a copy with page 2 and pageSize 20.
     */
    override suspend fun fetch(page: Int, size: Int) = repository.nearbyOutlets(request.copy(pageSize = size, page = page), radius)
}
