/*
 * A leaderboard paging source that reports loading state around each load, and a factory that
 * pages all the user's gigs.
 */
package app.paging

import com.renlaro.app.core.data.model.response.LeaderboardMapper
import com.renlaro.app.features.leaderboard.LeaderboardViewContract
import data.LeaderboardRepo
import repository.HomeRepository

/**
 * The leaderboard of [period], page by page. Each load reports to [onState]: loading, then done
 * with the error message of a failed load, if any.
 */
class RemotePagingSource(
    private val period: String,
    private val onState: (LeaderboardViewContract.State) -> Unit,
    private val repository: LeaderboardRepo,
) : OffsetPagingSource<LeaderboardMapper>() {
    /**
     * Period, page and size go to the repository as given.
     */
    override suspend fun fetch(page: Int, size: Int) = repository.getLeaderboard(period, page, size)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderboardMapper> {
        // Sent before each fetch, including the refresh.
        onState(LeaderboardViewContract.State(loading = true, error = null))
        // The error text is the message of the IOException that OffsetPagingSource builds; a
        // successful page reports null. If fetch throws, this second report is not sent.
        return super.load(params).also { result ->
            onState(LeaderboardViewContract.State(false, (result as? LoadResult.Error)?.throwable?.message))
        }
    }
}

/** All the user's gigs, page by page; each page's answer also goes to [onPage]. */
fun RemotePagingSource(onPage: (Any?) -> Unit, service: HomeRepository) =
    QueryPagingSource { page, size -> service.getGigs(null, page, size).also(onPage) }
