/*
 * Loads FAQ pages: the response passes through map with the application context, then items takes
 * the list from each data.
 */
package repository

import android.content.Context
import app.paging.items
import app.survey.data.map
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.ApiService
import javax.inject.Inject

/** The FAQ from the backend. */
class FaqRepository @Inject constructor(@ApplicationContext private val context: Context, private val apiService: ApiService) {
    suspend fun getFaqs(page: Int, size: Int) = context.map(apiService.getFaqs(page, size)).items { it.data }
}
