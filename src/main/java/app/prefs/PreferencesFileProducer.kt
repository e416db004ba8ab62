/*
 * A function object that calls the given lambda afresh each time it is invoked.
 */
package app.prefs

import java.io.File

/** The file of a preferences store; DependencyProvider kind 12 checks its extension. */
class PreferencesFileProducer(private val produceFile: () -> File) : () -> File {
    override fun invoke() = produceFile()
}
