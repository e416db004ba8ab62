/*
 * AppPreferences is a Kotlin object, so every injection receives that same instance even without a
 * @Singleton scope.
 */
package di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import prefs.AppPreferences

/** What the screens inject that has no @Inject constructor of its own. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun appPreferences(): AppPreferences = AppPreferences
}
