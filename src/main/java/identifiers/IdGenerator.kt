/*
 * Makes a new random UUID string on every call.
 */
package identifiers

import java.util.UUID

object IdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
