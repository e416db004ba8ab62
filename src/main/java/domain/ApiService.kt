/*
 * Declares the backend's endpoints as Retrofit suspend functions, and Retrofit builds their
 * implementation. With the NetworkResponse call adapter, a failing call does not throw but returns
 * an ApiResponse that callers match as Success, ServerError, NetworkError or UnknownError. Paths
 * are relative to the base URL, except getIpInfo: its full URL still has its scheme, host and port
 * replaced by the client's interceptor. @Body requests go out as JSON through the Gson converter
 * and @Field ones as form fields. @Path values fill their placeholders, and @Query values join the
 * URL, where a null one, as getGigs' status may be, is left out. Every paged endpoint takes page
 * and size together, so a caller chooses both for each page.
 */
package domain

import api.ApiResponse
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.DropDownItem
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.core.data.model.response.LeaderboardResponse
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.MyOutletsResponse
import com.renlaro.app.core.data.model.response.LoginResponse
import com.renlaro.app.core.data.model.response.SocialLoginResponse
import com.renlaro.app.core.data.model.response.YearReviewResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's main backend service (sign-in, profile, account), created by Retrofit in
 * di.NetworkModule on the same base URL as api.PaymentApi. Each endpoint is declared here by the
 * screens whose jobs call it.
 */
interface ApiService {
    /** FAQ screen: one page (0-based) of the questions. */
    @GET("faqs")
    suspend fun getFaqs(@Query("page") page: Int, @Query("size") size: Int): ApiResponse<ListBaseModel<Faq>>

    /** Outlet search: one page of the user's outlets whose name or id matches [query]. */
    @GET("outlets/search")
    suspend fun searchOutlets(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<MyOutletsResponse>

    /** Directed outlets: one page of the outlets within [radius] km of a gig's run. */
    @GET("outlets/nearby")
    suspend fun getNearbyOutlets(
        @Query("gig_id") gigId: Long,
        @Query("recurring_run_id") recurringRunId: Long,
        @Query("radius") radius: Double,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<MyOutletsResponse>

    /** Outlet search: makes the outlet the user's selected one. */
    @POST("outlets/{id}/select")
    suspend fun selectOutlet(@Path("id") outletId: Int): ApiResponse<BaseResponse>

    /** Outlet search: the outlet is no longer the selected one. */
    @DELETE("outlets/{id}/select")
    suspend fun clearSelectedOutlet(@Path("id") outletId: Int): ApiResponse<BaseResponse>

    /** Leaderboard: one page of the ranking over [period] ("all", ...). */
    @GET("leaderboard")
    suspend fun getLeaderboard(
        @Query("period") period: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<LeaderboardResponse>
    /** Landing screen: location of the device's public IP address, from the lookup service at [url]. */
    @GET
    suspend fun getIpInfo(@Url url: String): ApiResponse<IpInfoResponse>

    /** Landing screen: the carousel's slides. */
    @GET("landing-pages")
    suspend fun getLandingPages(): ApiResponse<ListBaseModel<LandingPage>>

    /** Landing screen: log in with a Google ID token or a Facebook access token. */
    @FormUrlEncoded
    @POST("auth/social-login")
    suspend fun socialLogin(
        @Field("provider") provider: String,
        @Field("token") token: String,
        @Field("referral_code") referralCode: String,
    ): ApiResponse<SocialLoginResponse>

    /** Sign-up screen: register with email and password; the backend sends the email an OTP. */
    @POST("auth/signup")
    suspend fun signUpWithEmail(@Body request: SignUpEmailRequest): ApiResponse<BaseResponse>


    /** OTP screen: send a code to a phone, an email (also activation) or a payment account. */
    @FormUrlEncoded
    @POST("auth/otp/phone")
    suspend fun sendPhoneOtp(@Field("phone") phone: String, @Field("country_code") countryCode: String): ApiResponse<BaseResponse>

    /**
     * Form-encoded, so the address travels as an email field in the request body rather than in
     * the URL. As with the other BaseResponse calls, callers read a refusal from the reply's
     * success and message rather than from an exception.
     */
    @FormUrlEncoded
    @POST("auth/otp/email")
    suspend fun sendEmailOtp(@Field("email") email: String): ApiResponse<BaseResponse>

    /**
     * Has no body: the account is named only by the id placed in the path, so id 12 posts to
     * payments/accounts/12/otp. The same id later goes to the matching verify call.
     */
    @POST("payments/accounts/{id}/otp")
    suspend fun sendPaymentAccountOtp(@Path("id") accountId: Int): ApiResponse<BaseResponse>

    /** OTP screen: check the typed code. */
    @POST("auth/otp/phone/verify")
    suspend fun verifyPhoneOtp(@Body request: VerifyPhoneAccountOtpRequest): ApiResponse<BaseResponse>

    /**
     * The request object is serialized to JSON by the Gson converter set on the Retrofit instance,
     * as for the phone check. The payment-account check instead sends its code as a form field.
     */
    @POST("auth/otp/email/verify")
    suspend fun verifyEmailOtp(@Body request: VerifyEmailOtpRequest): ApiResponse<BaseResponse>

    /**
     * Combines a path id and a form field: the account goes in the URL and the typed code in the
     * body. For example, id 12 with otp 4821 posts otp=4821 to payments/accounts/12/otp/verify.
     */
    @FormUrlEncoded
    @POST("payments/accounts/{id}/otp/verify")
    suspend fun verifyPaymentAccountOtp(@Path("id") accountId: Int, @Field("otp") otp: String): ApiResponse<BaseResponse>

    /** Reset-password screen: the new password of a phone or email whose code was verified. */
    @POST("auth/password/reset/phone")
    suspend fun resetPhonePassword(@Body request: VerifyPhoneAccountResetPasswordRequest): ApiResponse<BaseResponse>

    /**
     * Sends its request as JSON, like the phone variant above. A screen calls whichever of the two
     * matches how the code was verified, by phone or by email.
     */
    @POST("auth/password/reset/email")
    suspend fun resetEmailPassword(@Body request: VerifyEmailAccountResetPasswordRequest): ApiResponse<BaseResponse>

    /** Activation screen: activate the account of an email with its first name. */
    @FormUrlEncoded
    @POST("auth/register")
    suspend fun register(@Field("email") email: String, @Field("first_name") firstName: String): ApiResponse<BaseResponse>

    /** Change-password screen: the signed-in user's new password, with the old one. */
    @POST("auth/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResponse<BaseResponse>

    /** Personal-info screen: the signed-in user's profile. */
    @GET("profile")
    suspend fun getUserProfile(): ApiResponse<LoginResponse>

    /** Personal-info screen: the options of the form dropdowns. */
    @GET("dropdowns/forms")
    suspend fun getForms(): ApiResponse<ListBaseModel<DropDownItem>>

    /** Personal-info screen: the cities and states whose names hold [search] ("" for all). */
    @GET("dropdowns/city-states")
    suspend fun getCityStates(@Query("search") search: String): ApiResponse<ListBaseModel<DropDownItem>>

    /** Delete-account screen: deletes the signed-in user's account. */
    @DELETE("profile")
    suspend fun deleteAccount(): ApiResponse<BaseResponse>

    /** Settings: sign the user out. */
    @POST("auth/logout")
    suspend fun logout(): ApiResponse<BaseResponse>

    /** Settings: push notifications "on" or "off". */
    @FormUrlEncoded
    @POST("notifications")
    suspend fun updateNotifications(@Field("status") status: String): ApiResponse<BaseResponse>

    /** Settings: the year review, if any. */
    @GET("year-review")
    suspend fun getYearReview(): ApiResponse<YearReviewResponse>

    /** Home: one page of the user's gigs of a status (null: all). */
    @GET("gigs")
    suspend fun getGigs(@Query("status") status: String?, @Query("page") page: Int, @Query("size") size: Int): ApiResponse<ListBaseModel<Gig>>
}
