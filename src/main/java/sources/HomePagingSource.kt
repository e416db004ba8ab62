/*
 * Paging sources of gigs: every fetch asks HomeRepository for one page of the given size, filtered
 * by status; TaskPagingSource only fixes a non-null status.
 */
package sources

import app.paging.OffsetPagingSource
import com.renlaro.app.core.data.model.response.Gig
import repository.HomeRepository

/** The user's gigs of [status] (null: all), page by page. */
open class HomePagingSource(private val status: String?, private val repository: HomeRepository) : OffsetPagingSource<Gig>() {
    override suspend fun fetch(page: Int, size: Int) = repository.getGigs(status, page, size)
}

/** The gigs of one task status, e.g. the completed ones. */
class TaskPagingSource(repository: HomeRepository, status: String, val useCase: Any?) : HomePagingSource(status, repository)
