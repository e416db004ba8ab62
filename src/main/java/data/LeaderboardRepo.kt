package data

import app.paging.bodyOrThrow
import domain.ApiService
import javax.inject.Inject

/** The leaderboard from the backend. */
class LeaderboardRepo @Inject constructor(private val apiService: ApiService) {
    suspend fun getLeaderboard(period: String, page: Int, size: Int) =
        apiService.getLeaderboard(period, page, size).bodyOrThrow().data
}
