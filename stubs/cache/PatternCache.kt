// Stand-in for the regex cache's LRU map: least recently used entries beyond the holder's capacity are dropped.
package cache

import java.util.regex.Pattern
import shared.CacheHolder

class PatternCache(initialCapacity: Int, private val holder: CacheHolder) : LinkedHashMap<String, Pattern>(initialCapacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pattern>?): Boolean = size > holder.capacity
}
