/*
 * Builds one OkHttpClient, one Retrofit and the two service interfaces as singletons. Code outside
 * Hilt fetches the services through NetworkEntryPoint.
 */
package di

import api.PaymentApi
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import domain.ApiService
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * The backend every call goes to; the tests and the start command point it at the local
     * backend stand-in (backend.Backend.start). Calls made with a full URL (the IP lookup) are
     * sent to this scheme, host and port as well.
     */
    @Volatile
    var baseUrl: String = "http://127.0.0.1:8080/"

    /**
     * The first interceptor reads baseUrl on every request, so changing it later also redirects
     * calls that were already built. Only the scheme, host and port change; the path and query
     * stay. An invalid baseUrl makes toHttpUrl throw.
     */
    @Provides
    @Singleton
    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val base = baseUrl.toHttpUrl()
            val request = chain.request()
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        .addInterceptor(progress.ProgressInterceptor)
        .build()

    /**
     * Reads baseUrl once, when the singleton is created, and Retrofit requires it to end in a
     * slash. A later change reaches only the scheme, host and port, through the interceptor, never
     * the path.
     */
    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun paymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)

    @Provides
    @Singleton
    fun apiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}

/** The network services for code that Hilt does not construct (the start command, tests). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NetworkEntryPoint {
    fun paymentApi(): PaymentApi
    fun apiService(): ApiService
}
