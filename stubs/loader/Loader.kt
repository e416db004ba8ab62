// Stand-in for Glide's model-loader family: the registry, loaders and their factories.
package loader

import android.net.Uri
import com.bumptech.glide.load.data.e_2

class FactoryRegistry

interface Loader {
    fun handles(model: Any): Boolean
    fun buildFetcher(model: Any): e_2
}

interface LoaderFactory {
    fun build(registry: FactoryRegistry): Loader
}

interface UriFetcherFactory {
    fun createFetcher(uri: Uri): e_2
}

// Loads local content, file and resource uris through the factory's fetcher.
class UriLoader(private val factory: UriFetcherFactory) : Loader {
    override fun handles(model: Any): Boolean =
        model is Uri && model.scheme in setOf("file", "android.resource", "content")

    override fun buildFetcher(model: Any): e_2 = factory.createFetcher(model as Uri)
}

class LoaderOptions(@JvmField val kind: Int)

class LruStore(@JvmField val maxSize: Long)

// Kind 1: a pass-through loader whose fetcher gives the model itself.
class MultiLoader(private val options: LoaderOptions, private val type: Int) : Loader {
    override fun handles(model: Any): Boolean = true

    override fun buildFetcher(model: Any): e_2 = object : e_2 {
        override fun loadData(): Any = model
    }
}
