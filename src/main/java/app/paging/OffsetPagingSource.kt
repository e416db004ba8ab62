package app.paging

import api.ApiResponse
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * A paging source over a backend list asked for by page number and size. Its keys are item offsets:
 * a load of n items at offset k asks for page k / n (the pager's initial load is a multiple of its
 * page size, so the offsets divide). A short page is the last one; a failed call is the load's error.
 */
abstract class OffsetPagingSource<T : Any> : PagingSource<Int, T>() {
    /** The items of page [page] (0 first) of [size] items; throws when the call fails. */
    abstract suspend fun fetch(page: Int, size: Int): List<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val offset = params.key ?: 0
        return try {
            val items = fetch(offset / params.loadSize, params.loadSize)
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

/** The body of a successful call; the backend's refusal (with its message) or a failure is thrown. */
fun <T : Any> ApiResponse<T>.bodyOrThrow(): T = when (this) {
    is NetworkResponse.Success -> body
    is NetworkResponse.ServerError -> throw IOException(body?.message?.takeIf { it.isNotEmpty() } ?: "Error $code")
    is NetworkResponse.NetworkError -> throw error
    is NetworkResponse.UnknownError -> throw error
}
