/*
 * Fetches one leaderboard page, maps the response with the application context through
 * app.survey.data's map, then keeps the items picked by it.data through app.paging's items.
 */
package data

import android.content.Context
import app.paging.items
import app.survey.data.map
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import javax.inject.Inject

/** The leaderboard from the backend. */
class LeaderboardRepo @Inject constructor(@ApplicationContext private val context: Context, private val apiService: ApiService) {
    suspend fun getLeaderboard(period: String, page: Int, size: Int) =
        context.map(apiService.getLeaderboard(period, page, size)).items { it.data }
}
