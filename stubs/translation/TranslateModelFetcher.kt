// Stand-in for ML Kit Translate's model loader: the pending load, its retry backoff and the model files.
package translation

import android.util.Log
import com.google.android.gms.tasks.Task
import java.io.File

class TranslateModelFetcher(val modelFiles: ModelFiles) {
    var pendingTask: Task<*>? = null
    val backoff = Backoff()

    class Backoff {
        var delaySeconds = 0.0
    }

    /** The model's folder: it has a model when it holds a file. */
    class ModelFiles(val dir: File) {
        fun hasModel(): Boolean = dir.list()?.isNotEmpty() == true
    }

    companion object LOG {
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }
}
