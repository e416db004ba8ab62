// Stand-in for Firebase Remote Config (not on Maven Central): activated and default values kept in memory.
package config

import android.util.Log
import org.json.JSONObject

class ConfigSnapshot(@JvmField val data: JSONObject)

class ConfigCache {
    @Volatile
    private var snapshot: ConfigSnapshot? = null

    fun getCached(): ConfigSnapshot? = snapshot

    fun put(value: ConfigSnapshot?) {
        snapshot = value
    }
}

class ConfigHandler {
    @JvmField val activeCache = ConfigCache()
    @JvmField val defaultCache = ConfigCache()

    // An activated value wins over a default; a missing key gives "".
    fun getString(key: String): String {
        activeCache.getCached()?.takeIf { it.data.has(key) }?.let {
            saveFirebaseRemoteConfigLoadedCache(key, it)
            return it.data.getString(key)
        }
        defaultCache.getCached()?.takeIf { it.data.has(key) }?.let { return it.data.getString(key) }
        sendTaskTypeNotRespondingEventToCrashAnalytics(key, "String")
        return ""
    }

    fun saveFirebaseRemoteConfigLoadedCache(key: String, snapshot: ConfigSnapshot?) {
        Log.d(TAG, "Activated value used for '$key'")
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"

        @JvmStatic
        fun sendTaskTypeNotRespondingEventToCrashAnalytics(key: String, type: String) {
            Log.w(TAG, "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}

class RemoteConfig {
    @JvmField val parameterHandler = ConfigHandler()

    fun getString(key: String): String = parameterHandler.getString(key)

    // Boolean flag: "1", "true", "t", "yes", "y" or "on" (any case); else false.
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        // Made with no set-up, while FirebaseRemoteConfig.getInstance() throws
        // IllegalStateException when the default FirebaseApp is not initialized.
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
