package app.entrypoints

import android.content.Context

/** Finds [AppEntryPoint] from [context]'s application (DependencyProvider kind 13). */
class EntryPointResolver(val context: Context)
