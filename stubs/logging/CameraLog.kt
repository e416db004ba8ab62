// Stand-in for CameraX's Logger: tags cut to Android's 23 characters.
package logging

import android.util.Log

object CameraLog {
    @JvmStatic fun tagFor(tag: String): String = tag.take(23)

    @JvmStatic fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)

    @JvmStatic fun debug(tag: String, msg: String) {
        val t = tagFor(tag)
        if (isLoggable(Log.DEBUG, t)) Log.d(t, msg)
    }
}
