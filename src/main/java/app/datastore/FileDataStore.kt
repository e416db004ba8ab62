/*
 * Marks a store by the file it keeps data in, with shared bookkeeping of the files in use.
 */
package app.datastore

import java.io.File

/**
 * A store kept in the file [produceFile] gives; DependencyProvider kind 8 claims the file, and only
 * one active store may hold a file.
 */
class FileDataStore(val produceFile: () -> File) {
    companion object {
        /** Absolute paths of the files held by active stores. */
        val activeFiles = HashSet<String>()
        /**
         * The object to synchronize on while reading or changing activeFiles, as the HashSet does
         * no locking of its own.
         */
        val activeFilesLock = Any()
    }
}
