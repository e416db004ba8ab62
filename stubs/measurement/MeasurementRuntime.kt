// Stand-in for Firebase Measurement's runtime (no measurement service here): one per process, with its logger.
package measurement

import android.content.Context

class MeasurementRuntime private constructor(val context: Context) {
    val logger = MeasurementLogger()

    companion object {
        @Volatile private var instance: MeasurementRuntime? = null

        @JvmStatic fun getInstance(context: Context, options: Any?, initTime: Any?): MeasurementRuntime =
            instance ?: synchronized(this) { instance ?: MeasurementRuntime(context.applicationContext ?: context).also { instance = it } }

        @JvmStatic fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

class MeasurementLogger
