/*
 * Paging sources whose pages come from a lambda, and a factory of the same name that builds one
 * for the user's transactions.
 */
package app.paging

import app.survey.data.PaymentRepository
import com.google.android.material.datepicker.i_2
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import network.ApiResult
import usecase.SearchUseCase

/** The pages [fetchPage] loads. */
class QueryPagingSource<T : Any>(private val fetchPage: suspend (page: Int, size: Int) -> ApiResult<List<T>>) :
    OffsetPagingSource<T>() {
    /**
     * Each call runs the lambda with the page and size worked out by OffsetPagingSource.
     */
    override suspend fun fetch(page: Int, size: Int) = fetchPage(page, size)
}

/** The user's transactions, page by page; each page's answer also goes to [onPage]. */
fun QueryPagingSource(repository: PaymentRepository, onPage: (Any?) -> Unit) =
    QueryPagingSource { page, size -> repository.getTransactions(page, size).also(onPage) }

/** The outlet search for [request], which the search view model keeps for its next source. */
@Suppress("UNUSED_PARAMETER")
fun QueryPagingSource(request: SearchOutletRequest, dateFormatter: i_2) = SearchUseCase { request }
