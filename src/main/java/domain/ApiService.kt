package domain

import api.ApiResponse
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.DropDownItem
import com.renlaro.app.core.data.model.response.IpInfoResponse
import com.renlaro.app.core.data.model.response.LandingPage
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.LoginResponse
import com.renlaro.app.core.data.model.response.SocialLoginResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's main backend service (sign-in, profile, account), created by Retrofit in
 * di.NetworkModule on the same base URL as api.PaymentApi. Each endpoint is declared here by the
 * screens whose jobs call it.
 */
interface ApiService {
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
}
