// Stand-in for Glide's model-loader pieces under the loading names the merged classes use (ModelLoaderFactory,
// MultiModelLoaderFactory, ModelLoader, GlideUrl, UrlLoader, AssetUriLoader, UriLoader, ModelCache and the
// AssetFetcherFactory/LocalUriFetcherFactory interfaces). One LoaderFactory serves MultiRoleDelegate and
// AppServiceHub.
package loading

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** ModelLoader: turns a model into data. */
interface DataLoader

/** MultiModelLoaderFactory: finds the loader for a model and data class. */
interface LoaderRegistry {
    fun build(modelClass: Class<*>, dataClass: Class<*>): DataLoader
}

/** ModelLoaderFactory. */
interface LoaderFactory {
    fun createLoader(registry: LoaderRegistry): DataLoader
}

/** AssetUriLoader.AssetFetcherFactory. */
interface AssetFetcherSource {
    fun createAssetFetcher(assetManager: AssetManager, path: String): DataFetcher<*>
}

/** UriLoader.LocalUriFetcherFactory. */
interface UriFetcherFactory {
    fun openDataFetcher(uri: Uri): DataFetcher<*>
}

/** GlideUrl. */
class UrlModel(val url: String)

/** UrlLoader (and its merged siblings; kind is the merged class's selector): wraps the loader it delegates to. */
class WrappingLoader(val concreteLoader: DataLoader, val kind: Int) : DataLoader

/** AssetUriLoader over an AssetManager, with the factory that makes its fetchers. */
class AssetDataLoader(val kind: Int, val assetManager: AssetManager, val factory: AssetFetcherSource) : DataLoader

/** A loader holding one shared helper (kind is the merged class's selector). */
class CachedDataLoader(val cache: LoaderCache, val kind: Int) : DataLoader

/** UriLoader, with the factory that opens its fetchers. */
class PassThroughLoader(val factory: UriFetcherFactory) : DataLoader

/** The helper shared by the loaders of one factory (kind is the merged class's selector). */
class LoaderCache(val kind: Int)

/** ModelCache: an LRU cache of models of the given size. */
class SizedCache(val size: Long) {
    val entries = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = this.size > size
    }
}
