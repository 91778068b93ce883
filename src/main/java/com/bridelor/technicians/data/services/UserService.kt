/*
 * Declares the Retrofit calls for the signed-in technician. These cover authentication, profile,
 * bio, walkthrough and picture state, skills, configuration, billing, preferred location, terms
 * acceptance, status, password reset, account deletion and location reporting. Most calls return
 * RxJava Observables that emit an error on a non-2xx status. The three suspend calls return
 * Response, so the caller must check isSuccessful and handle a null body. Billing and preferred
 * location each pair a read and a write on one path.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.entities.requests.GetAccessTokenRequest
import com.bridelor.technicians.data.model.entities.responses.GetAccessTokenResponse
import com.bridelor.technicians.data.model.requests.GetUserConfigurationsRequest
import com.bridelor.technicians.data.model.requests.ResetPasswordRequest
import com.bridelor.technicians.data.model.requests.SaveTechnicianBioRequest
import com.bridelor.technicians.data.model.requests.SendCurrentLocationRequest
import com.bridelor.technicians.data.model.requests.SetTechnicianStatusRequest
import com.bridelor.technicians.data.model.requests.SetWalkthroughDoneRequest
import com.bridelor.technicians.data.model.requests.TechnicianBillingInfoRequest
import com.bridelor.technicians.data.model.requests.TechnicianLocationRequest
import com.bridelor.technicians.data.model.requests.UpdateSkillsRequest
import com.bridelor.technicians.data.model.responses.GetProfilePictureDataResponse
import com.bridelor.technicians.data.model.responses.GetPropertiesResponse
import com.bridelor.technicians.data.model.responses.GetSkillsResponse
import com.bridelor.technicians.data.model.responses.GetTechnicianResponse
import com.bridelor.technicians.data.model.responses.GetUserConfigurationsResponse
import com.bridelor.technicians.data.model.responses.IsSuccessResponse
import com.bridelor.technicians.data.model.responses.SuspensionMessageResponse
import com.bridelor.technicians.data.model.responses.TechnicianBillingResponse
import com.bridelor.technicians.data.model.responses.TechnicianLocationResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface UserService {

    /**
     * The credentials go in the JSON body. A rejected login reaches the subscriber through
     * onError, not as a value.
     */
    @POST("api/mobile/authenticate")
    fun getAccessTokens(@Body accessTokenRequestModel: GetAccessTokenRequest): Observable<GetAccessTokenResponse>

    @GET("api/mobile/technician")
    fun getCurrentUser(): Observable<GetTechnicianResponse>

    @GET
    fun avatarImage(@Url url: String): Observable<ResponseBody>

    @GET("api/mobile/technician_status_messages")
    fun getTechSuspensionMessage(): Observable<SuspensionMessageResponse>

    @PUT("api/mobile/technician/bio")
    fun saveTechnicianBio(
        @Body body: SaveTechnicianBioRequest): Observable<ResponseBody>

    @PUT("api/mobile/technician/walkthrough")
    fun setWalkthroughDone(@Body body: SetWalkthroughDoneRequest): Observable<ResponseBody>

    @GET("api/mobile/skills")
    fun getSkills(): Observable<GetSkillsResponse>

    @GET("/api/mobile/configuration/properties")
    fun getProperties(): Observable<GetPropertiesResponse>

    /**
     * The caller checks isSuccessful before reading the IsSuccessResponse body, which is null on
     * an error status.
     */
    @POST("api/mobile/pending-skills")
    suspend fun updateSkills(@Body request: UpdateSkillsRequest): Response<IsSuccessResponse>

    @POST("api/mobile/images/viewed")
    fun profilePictureViewed(): Observable<ResponseBody>

    @GET("api/mobile/images/profile/picture")
    fun profilePictureData(): Observable<GetProfilePictureDataResponse>

    /**
     * This POST has no body, so the account to delete is identified only by whatever the request
     * already carries.
     */
    @POST("api/mobile/technician/delete_account")
    fun deleteAccount(): Observable<ResponseBody>

    @POST("/api/mobile/technician/update_status")
    fun updateStatus(@Body request: SetTechnicianStatusRequest): Observable<ResponseBody>

    @POST("api/mobile/reset_password")
    fun resetPassword(@Body request: ResetPasswordRequest): Observable<ResponseBody>

    /**
     * Configurations are fetched with a POST, so the request parameters travel as a JSON body
     * rather than as query values.
     */
    @POST("/api/mobile/configuration")
    fun getUserConfigurations(@Body request: GetUserConfigurationsRequest): Observable<GetUserConfigurationsResponse>

    /**
     * GET and PUT share the billing path: the GET reads the current billing info and the PUT sends
     * new info as the body.
     */
    @GET("/api/mobile/technician/billing")
    fun getTchnicianBillingInfo(): Observable<TechnicianBillingResponse>

    @PUT("/api/mobile/technician/billing")
    fun setTechnicianBillingInfo(@Body request: TechnicianBillingInfoRequest): Observable<ResponseBody>

    /**
     * POST and GET share this path: the POST stores the preferred location and the GET reads it
     * back.
     */
    @POST("/api/mobile/technician/preferred_location")
    fun setTechnicialFavoriteLocation(@Body request: TechnicianLocationRequest): Observable<ResponseBody>

    @GET("/api/mobile/technician/preferred_location")
    fun getTechnicialFavoriteLocation(): Observable<TechnicianLocationResponse>

    /**
     * Read and confirmed are two separate bodyless POSTs, each reporting failure as an
     * unsuccessful Response rather than an exception.
     */
    @POST("/api/mobile/technician/terms_and_conditions/read")
    suspend fun setTACRead(): Response<IsSuccessResponse>

    @POST("/api/mobile/technician/terms_and_conditions/confirmed")
    suspend fun setTACConfirmed(): Response<IsSuccessResponse>

    /**
     * The caller's string becomes the HTTP Date header, sent together with the location body.
     */
    @POST("api/mobile/location")
    fun sendCurrentLocation(@Header("Date") date: String, @Body request:SendCurrentLocationRequest): Observable<Void>
}
