// Stand-in for merged library continuations: kind 9 ends a translate model load, backing off after a failure.
package steps

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import translate.ModelLoader

class MultiStep(private val value: Any?, private val type: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        val loader = value as ModelLoader
        loader.loadTask = null
        val error = task.exception
        if (error != null) {
            loader.config.delaySeconds = minOf(maxOf(loader.config.delaySeconds, 0.5) * 2, 60.0)
            throw error
        }
        loader.config.delaySeconds = 0.0
        return task.result
    }
}
