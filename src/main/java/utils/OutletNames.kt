/*
 * One in-memory, process-wide set, empty again after a process restart.
 */
package utils

/** Lower-case names of the outlets the user already has; a survey may not add one of them again. */
object OutletNames {
    val blockedNames: MutableSet<String> = mutableSetOf()
}
