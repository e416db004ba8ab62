/*
 * A single callback a screen implements so it can continue once data is ready.
 */
package callback

/** Told when what a screen waits for (e.g. the country code) is ready. */
interface ReadyListener {
    fun onReady()
}
