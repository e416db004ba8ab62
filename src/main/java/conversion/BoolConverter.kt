/*
 * toBoolean(toByte(x)) returns x for all three values, so a stored unset value survives the round
 * trip.
 */
package conversion

/** A boolean that may be unset, kept in a byte: 0 false, 1 true, anything else (-1) unset. */
object BoolConverter {
    @JvmStatic fun toBoolean(b: Byte): Boolean? = when (b.toInt()) { 0 -> false; 1 -> true; else -> null }
    @JvmStatic fun toByte(b: Boolean?): Byte = when (b) { false -> 0; true -> 1; null -> -1 }
}
