// Stand-in for merged library continuations: kind 11 fetches a translate model after the load delay.
package work

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import translate.ModelLoader

class MultiContinuation(private val value: Any?, private val type: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = (value as ModelLoader).handle.download()
}
