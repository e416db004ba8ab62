/*
 * Provides SurveyRepository over the application context and the shared PaymentApi. It is
 * unscoped, so every injection gets a fresh instance.
 */
package di

import android.content.Context
import api.PaymentApi
import app.survey.data.SurveyRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SurveyModule {
    @Provides
    fun surveyRepository(@ApplicationContext context: Context, api: PaymentApi) = SurveyRepository(context, api)
}
