// Stand-in for a library's context folder helper: AndroidX ContextCompat (getNoBackupFilesDir).
package compat

typealias ContextFolders = androidx.core.content.ContextCompat
