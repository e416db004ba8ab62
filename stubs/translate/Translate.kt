// Stand-in for ML Kit Translate's model download: downloader, loader cache and model files (kept in memory,
// as there is no model server).
package translate

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import models.RemoteModel
import java.util.Collections
import java.util.Locale
import javax.inject.Provider

object Languages {
    @JvmField val ALL: Set<String> = setOf("en", "de", "es", "fr", "hi", "sw", "zh")

    @JvmStatic
    fun toModelName(language: String): String = language.lowercase(Locale.ROOT)
}

class TranslatorSettings(@JvmField val sourceLanguage: String, @JvmField val targetLanguage: String)

class ModelDownloader(@JvmField val settings: TranslatorSettings, @JvmField val registryProvider: Provider<*>)

class LoadConfig(@JvmField var delaySeconds: Double)

class LoadLog {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

class ModelFactory {
    @JvmField val downloaded: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun create(model: RemoteModel): ModelHandle = ModelHandle(model, this)
}

class ModelHandle(@JvmField val model: RemoteModel, private val factory: ModelFactory) {
    fun download(): Task<Any?> {
        factory.downloaded.add(model.language)
        return Tasks.forResult(true)
    }
}

class ModelLoaderCache(@JvmField val modelFactory: ModelFactory, @JvmField val loadConfig: LoadConfig) {
    @JvmField val loaders: MutableMap<String, Any?> = HashMap()
}

// Kind 0 completes the source when run.
class PendingAction(private val kind: Int, private val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() {
        source.trySetResult(null)
    }
}
