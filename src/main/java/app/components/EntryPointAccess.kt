/*
 * Reads Hilt entry points from the application component.
 */
package app.components

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Hilt entry points of the application's component. */
object EntryPointAccess {
    /**
     * Only the application of the given context is used, so any Context of the app works.
     */
    fun <T> get(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)
}
