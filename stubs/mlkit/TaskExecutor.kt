// Stand-in for ML Kit's task executor; its handler runs on the main looper here.
package mlkit

import android.os.Handler
import android.os.Looper

class TaskExecutor private constructor() {
    @JvmField val handler = Handler(Looper.getMainLooper())

    companion object {
        private val shared by lazy { TaskExecutor() }

        @JvmStatic
        fun getInstance(): TaskExecutor = shared
    }
}
