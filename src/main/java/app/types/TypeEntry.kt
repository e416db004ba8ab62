/*
 * A single-method interface, so a lambda can serve as a lazily resolved entry.
 */
package app.types

/** One entry of a type list, resolved when asked (DependencyProvider kind 18 takes the first). */
fun interface TypeEntry {
    fun resolve(): Any?
}
