/*
 * Pages only go forward: prevKey is always null. Subclasses provide fetch and may wrap load. A
 * null success body counts as an empty, last page. items reshapes a success body into a list.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import network.ApiError
import network.ApiResult
import network.ApiSuccess

/**
 * A paging source over a backend list asked for by page number and size. Its keys are item offsets:
 * a load of n items at offset k asks for page k / n (the pager's initial load is a multiple of its
 * page size, so the offsets divide). A short page is the last one; a failed call is the load's
 * error, with the call's message.
 */
abstract class OffsetPagingSource<T : Any> : PagingSource<Int, T>() {
    /** The items of page [page] (0 first) of [size] items. */
    abstract suspend fun fetch(page: Int, size: Int): ApiResult<List<T>>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load has no key and starts at offset 0.
        val offset = params.key ?: 0
        // Example: page size 20, an initial load of 60 at key 0 asks for page 0 of 60. A full page
        // gives key 60, and the next load of 20 asks for page 3.
        return when (val result = fetch(offset / params.loadSize, params.loadSize)) {
            is ApiSuccess -> result.data.orEmpty().let { items ->
                LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
            }
            is ApiError -> LoadResult.Error(IOException(result.message))
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

/** The list that [items] takes from a successful answer's body; a failure stays as it is. */
fun <B, T> ApiResult<B>.items(items: (B) -> List<T>): ApiResult<List<T>> = when (this) {
    is ApiSuccess -> ApiSuccess(data?.let(items))
    is ApiError -> this
}
