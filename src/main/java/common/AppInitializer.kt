/*
 * Keeps one flag that ensureInitialized sets. Only this object can write the flag, and further
 * calls change nothing.
 */
package common

/**
 * Start-up work a screen may ask for once it is shown. RenlaroApplication.onCreate already sets up
 * the preferences and no SDK here needs more, so this only records that the app is initialised.
 */
object AppInitializer {
    var initialized = false
        private set

    fun ensureInitialized() {
        initialized = true
    }
}
