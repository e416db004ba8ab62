package usecase

/**
 * The outlet search the search view model keeps (DependencyProvider kind 6 stores its
 * QueryPagingSource there) and hands to each OutletsPagingSource; none of its members is called.
 */
interface SearchUseCase
