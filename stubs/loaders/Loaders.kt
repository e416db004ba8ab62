// Stand-ins for Glide's model loaders and their factories: asset, resource and local-uri loaders.
package loaders

import android.content.ContentResolver
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Finds the data of a model; null when it does not handle the model. */
interface Loader {
    fun buildFetcher(model: Any): e_2?
}

interface LoaderFactory {
    fun build(x: LoaderRegistry): Loader
}

/** The registry a factory builds with (handed in by the library). */
interface LoaderRegistry {
    fun build(model: Class<*>, data: Class<*>): Loader
}

interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager, a: String): e_2
}

interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri): e_2
}

/** Asset uris (file:///android_asset/...) through an asset fetcher, or resource ids through a uri loader. */
class LocalLoader private constructor(private val assets: AssetManager?, private val factory: AssetFetcherFactory?, private val resources: Resources?, private val uriLoader: Loader?) : Loader {
    constructor(kind: Int, assets: AssetManager, factory: AssetFetcherFactory) : this(assets, factory, null, null)
    constructor(resources: Resources, uriLoader: Loader) : this(null, null, resources, uriLoader)

    override fun buildFetcher(model: Any): e_2? {
        if (resources != null) {
            val id = model as? Int ?: return null
            // An id with no resource throws Resources.NotFoundException here, whereas Glide's
            // resource loader catches it and returns null.
            return uriLoader!!.buildFetcher(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id)))
        }
        val uri = model as? Uri ?: return null
        val segments = uri.pathSegments
        if (uri.scheme != ContentResolver.SCHEME_FILE || segments.firstOrNull() != "android_asset") return null
        return factory!!.buildAssetFetcher(assets!!, segments.drop(1).joinToString("/"))
    }
}

/** Content, file and resource uris. */
class UriModelLoader(private val factory: UriFetcherFactory) : Loader {
    override fun buildFetcher(model: Any): e_2? {
        val uri = model as? Uri ?: return null
        return if (uri.scheme in setOf(ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE)) factory.buildUriFetcher(uri) else null
    }
}
