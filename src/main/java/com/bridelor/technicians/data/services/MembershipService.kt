/*
 * Declares the Retrofit endpoints for membership plans on appointments: suggesting plans, listing
 * available benefits, adding or removing a plan, and sending plan details. Adding and removing
 * each come in two forms. The RxJava Observable forms emit an error on a non-2xx status. The
 * suspend forms return Response, so the caller must check isSuccessful itself.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.AddMembershipRequest
import com.bridelor.technicians.data.model.requests.GetAvailableBenefitsRequest
import com.bridelor.technicians.data.model.requests.GetSuggestedMembershipPlansRequest
import com.bridelor.technicians.data.model.requests.SendPlanDetailsRequest
import com.bridelor.technicians.data.model.responses.GetAvailableBenefitsResponse
import com.bridelor.technicians.data.model.responses.GetSubscriptionPlanSuggestionsResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface MembershipService {
    @POST("/api/mobile/subscription/plans/suggest")
    fun getSubscriptionPlanSuggestions(
        @Body request: GetSuggestedMembershipPlansRequest
    ): Observable<GetSubscriptionPlanSuggestionsResponse>

    @POST("/api/mobile/subscription/benefits/available")
    fun getAvailableBenefits(
        @Body request: GetAvailableBenefitsRequest,
    ): Observable<GetAvailableBenefitsResponse>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL, while
     * slash-prefixed paths resolve from the host root. Both reach the same place only when the
     * base URL has no path.
     */
    @POST("api/mobile/subscription")
    fun addMembershipToAppointment(
        @Body request: AddMembershipRequest,
    ): Observable<ResponseBody>

    /**
     * The appointment id fills the path, so removing the plan for appointment 42 sends DELETE
     * /api/mobile/subscription/plans/42.
     */
    @DELETE("/api/mobile/subscription/plans/{appointmentId}")
    fun removeSubscriptionPlan(@Path("appointmentId") appointmentId: Int): Observable<ResponseBody>

    @POST("api/mobile/subscription")
    suspend fun addMembershipToAppointmentAsync(
        @Body request: AddMembershipRequest,
    ): Response<ResponseBody>

    @DELETE("/api/mobile/subscription/plans/{appointmentId}")
    suspend fun removeSubscriptionPlanAsync(@Path("appointmentId") appointmentId: Int): Response<ResponseBody>

    @POST("api/mobile/subscription/send_plans_details")
    suspend fun sendPlanDetails(@Body request: SendPlanDetailsRequest): Response<ResponseBody>
}
