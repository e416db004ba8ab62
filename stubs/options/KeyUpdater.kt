// Stand-in for Glide's Option.CacheKeyUpdater: adds an option's value to a cache key digest.
package options

import java.security.MessageDigest

interface KeyUpdater {
    fun update(bk: ByteArray, o: Any?, md: MessageDigest)
}
