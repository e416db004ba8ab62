package repository

import app.paging.bodyOrThrow
import domain.ApiService
import javax.inject.Inject

/** The FAQ from the backend. */
class FaqRepository @Inject constructor(private val apiService: ApiService) {
    suspend fun getFaqs(page: Int, size: Int) = apiService.getFaqs(page, size).bodyOrThrow().data
}
