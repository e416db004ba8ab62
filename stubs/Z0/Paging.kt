// Stand-ins for obfuscated androidx.paging names (PagingConfig, the source factory, the Pager, cachedIn),
// handing on to the real Paging 3 library.
package Z0

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * PagingConfig as the callers build it: the page size and the constructor's default-argument mask.
 * Mask 58 leaves prefetch distance, initial load size, max size and jump threshold at their
 * defaults and gives placeholders explicitly, as off. The page size reached the callers as 0, which
 * the real PagingConfig refuses (no placeholders, no prefetch), so 0 means the default page size.
 */
class O0_2(pageSize: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    val config = PagingConfig(pageSize = if (pageSize > 0) pageSize else PAGE_SIZE, enablePlaceholders = false)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The factory of fresh paging sources a Pager calls; the second argument is null at every call. */
class N0_2<K : Any, V : Any>(val factory: () -> PagingSource<K, V>, @Suppress("UNUSED_PARAMETER") unused: Any?)

/** A Pager over [factory]'s sources from [initialKey]; [f] is its flow of PagingData. */
class k0_2<K : Any, V : Any>(factory: N0_2<K, V>, initialKey: K?, config: O0_2) {
    @JvmField val f: Flow<PagingData<V>> = Pager(config.config, initialKey, factory.factory).flow
}

object F_2 {
    /** cachedIn: the flow shared in [scope], so a new collector gets the loaded pages. */
    fun <V : Any> c(flow: Flow<PagingData<V>>, scope: CoroutineScope): Flow<PagingData<V>> = flow.cachedIn(scope)
}
