/*
 * Home screen backend calls: each response passes through map with the application context, and
 * the gig pages also pass through items, which takes the list from data.
 */
package repository

import android.content.Context
import app.paging.items
import app.survey.data.map
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import javax.inject.Inject

/** The home screen's data: the user's gigs and year review. */
class HomeRepository @Inject constructor(@ApplicationContext private val context: Context, private val apiService: ApiService) {
    suspend fun getGigs(status: String?, page: Int, size: Int) = context.map(apiService.getGigs(status, page, size)).items { it.data }

    suspend fun getYearReview() = context.map(apiService.getYearReview())
}
