/*
 * Declares the backend as Retrofit suspend functions. Each returns a NetworkResponse that pairs
 * the success body with a BaseResponse error body, so a failure arrives as a value instead of an
 * exception. Single values come wrapped in DataResponse, lists in ListBaseModel, and bare
 * acknowledgements as BaseResponse. Requests are sent as form fields, converted bodies, query and
 * path parameters, or multipart parts.
 */
package api

import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.request.SurveyTargetCompliantRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.DataResponse
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.PaymentAccountResponse
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyTask
import com.renlaro.app.core.data.model.response.Transaction
import okhttp3.MultipartBody
import okhttp3.RequestBody
import progress.ProgressListener
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url
import upload.UploadCallback

/** What a backend call gives back: its body, or the error envelope the backend answers with. */
typealias ApiResponse<T> = NetworkResponse<T, BaseResponse>

/**
 * The backend's payment and survey endpoints (one Retrofit service for both), plus the IP lookup.
 * Paths are relative to the base URL of di.NetworkModule.
 */
interface PaymentApi {
    /** Location of the device's public IP address, from the lookup service at [url]. */
    @GET
    suspend fun getIpInfo(@Url url: String): ApiResponse<IpInfoResponse>

    // Sent as form fields. With Retrofit's default string conversion a Double goes as its
    // toString, so 10000000.0 becomes "1.0E7".
    @FormUrlEncoded
    @POST("payments/withdraw")
    suspend fun withdraw(
        @Field("amount") amount: Double,
        @Field("platform_type") platformType: String,
        @Field("transfer_type") transferType: Int,
    ): ApiResponse<DataResponse<Transaction>>

    // The request is turned into the body by the service's converter.
    @POST("payments/accounts")
    suspend fun addPaymentAccount(@Body request: PaymentAccountRequest): ApiResponse<PaymentAccountResponse>

    /** The signed-in user's connected accounts. */
    @GET("payments/accounts")
    suspend fun getPaymentAccounts(): ApiResponse<ListBaseModel<PaymentAccount>>

    // The success answer carries only the envelope, with no data.
    @POST("payments/accounts/paypal")
    suspend fun addPayPalAccount(@Body request: AddPayPalAccountRequest): ApiResponse<BaseResponse>

    // Retrofit URL-encodes path values, so an id that contains '/' is escaped rather than adding a
    // path segment.
    @GET("payments/accounts/{id}")
    suspend fun getAccount(@Path("id") accountId: String): ApiResponse<PaymentAccountResponse>

    @GET("payments/transactions/{id}/status")
    suspend fun getPaymentStatus(@Path("id") transactionId: String): ApiResponse<DataResponse<String>>

    // Each entry becomes one query parameter; Retrofit rejects a null key or value with an
    // IllegalArgumentException.
    @GET("payments/exchange-rate")
    suspend fun getExchangeRate(@QueryMap currencies: Map<String, String>): ApiResponse<DataResponse<Double>>

    @GET("payments/methods")
    suspend fun getPaymentMethod(@Query("transfer_type") transferType: Int): ApiResponse<ListBaseModel<String>>

    @GET("payments/withdrawal-limit")
    suspend fun getWithdrawalLimit(@Query("transfer_type") transferType: Int): ApiResponse<DataResponse<Double>>

    // Page and size are sent as given; the paging sources work them out from item offsets.
    @GET("payments/transactions")
    suspend fun getTransactions(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<ListBaseModel<Transaction>>

    @GET("payments/transactions/{id}")
    suspend fun getTransaction(@Path("id") id: Long): ApiResponse<DataResponse<Transaction>>

    // Same path as getTransaction, with an added type query parameter.
    @GET("payments/transactions/{id}")
    suspend fun getTransactionByIdAndType(@Path("id") id: Long, @Query("type") type: String): ApiResponse<DataResponse<Transaction>>

    @GET("surveys")
    suspend fun getSurveyList(): ApiResponse<ListBaseModel<SurveyTask>>

    @GET("surveys/{id}")
    suspend fun getSurveyDetails(@Path("id") surveyId: Int): ApiResponse<DataResponse<SurveyTask>>

    @GET("surveys/submissions/{id}/status")
    suspend fun getSurveyStatus(@Path("id") submissionId: Long): ApiResponse<DataResponse<String>>

    @POST("surveys/target-compliance")
    suspend fun checkTargetCompliance(@Body request: SurveyTargetCompliantRequest): ApiResponse<DataResponse<Boolean>>

    // Retrofit leaves out a query parameter whose value is null, so either target may be omitted.
    @GET("surveys/{id}/target")
    suspend fun getSurveyTarget(
        @Path("id") surveyId: Int,
        @Query("target_type") targetType: String?,
        @Query("target_value") targetValue: String?,
    ): ApiResponse<DataResponse<Map<String, String>>>

    @POST("surveys/answers")
    suspend fun submitSurveyAnswer(@Body surveyAnswer: SurveyAnswer): ApiResponse<BaseResponse>

    // Path values are bound by name, not by order: submissionId fills {id} and surveyId fills
    // {surveyId}.
    @GET("surveys/{surveyId}/submissions/{id}/result")
    suspend fun getSurveyResult(@Path("id") submissionId: Int, @Path("surveyId") surveyId: String): ApiResponse<DataResponse<SurveyAnswer>>

    // Sent as form fields.
    @FormUrlEncoded
    @POST("issues")
    suspend fun reportIssue(@Field("title") title: String, @Field("description") description: String): ApiResponse<BaseResponse>

    @GET("surveys/{id}/questions")
    suspend fun getSurveyQuestions(@Path("id") surveyId: Int): ApiResponse<ListBaseModel<Question>>

    /** The answers stored for a gig. */
    @GET("gigs/{id}/response")
    suspend fun getSurveyResponse(@Path("id") gigId: Long): ApiResponse<ListBaseModel<SurveyAnswer>>

    // The code is URL-encoded as one path segment.
    @GET("surveys/code/{code}")
    suspend fun getSurveyByCode(@Path("code") code: String): ApiResponse<DataResponse<SurveyTask>>

    /** The listener rides along as the request's tag, for the client to report upload progress. */
    @Multipart
    @POST("uploads")
    suspend fun uploadAttachment(
        @Part file: MultipartBody.Part,
        @Part("survey_id") surveyId: RequestBody?,
        @Tag listener: UploadCallback,
    ): ApiResponse<BaseResponse>

    // Same endpoint as uploadAttachment, but with an "id" part and a ProgressListener tag. A
    // MultipartBody.Part carries its own name, so it takes none here. A null part, like a null
    // surveyId above, is left out by Retrofit.
    @Multipart
    @POST("uploads")
    suspend fun uploadFileWithId(
        @Part file: MultipartBody.Part,
        @Part("id") id: RequestBody,
        @Tag listener: ProgressListener,
    ): ApiResponse<BaseResponse>
}
