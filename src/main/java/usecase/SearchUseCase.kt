/*
 * A single-method supplier of the current outlet search; as a fun interface, it can be implemented
 * by a lambda.
 */
package usecase

import com.renlaro.app.core.data.model.request.SearchOutletRequest

/**
 * The outlet search the search view model keeps (DependencyProvider kind 6 builds it for each new
 * source) and hands to each OutletsPagingSource, which searches for its request.
 */
fun interface SearchUseCase {
    fun request(): SearchOutletRequest
}
