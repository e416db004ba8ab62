/*
 * Provides the payment and IP-info repositories from the application context and the singleton
 * PaymentApi. Both providers are unscoped, so each injection creates a new repository.
 */
package di

import android.content.Context
import api.PaymentApi
import app.survey.data.IpInfoRepository
import app.survey.data.PaymentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PaymentModule {
    @Provides
    fun paymentRepository(@ApplicationContext context: Context, api: PaymentApi) = PaymentRepository(context, api)

    @Provides
    fun ipInfoRepository(@ApplicationContext context: Context, api: PaymentApi) = IpInfoRepository(context, api)
}
