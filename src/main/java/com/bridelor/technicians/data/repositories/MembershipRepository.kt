/*
 * Sends membership and subscription requests tied to an appointment: attaching or changing a plan
 * and benefit, removing a subscription, and sending plan details or a proposal SMS. It also
 * fetches suggested plans and available benefits. Every method builds its service from PulsAPI
 * when called, and add and remove each have an Observable form and a suspend form that returns a
 * Retrofit Response. Only the two fetches go through the cache, under BENEFITS and
 * MEMBERSHIP_PLANS, keyed by the appointment ID taken from the price simulation request.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.AddMembershipRequest
import com.bridelor.technicians.data.model.requests.GetAvailableBenefitsRequest
import com.bridelor.technicians.data.model.requests.GetSuggestedMembershipPlansRequest
import com.bridelor.technicians.data.model.requests.SendPlanDetailsRequest
import com.bridelor.technicians.data.model.requests.SendSubscriptionProposalSMSRequest
import com.bridelor.technicians.data.model.requests.SimulatePriceRequest
import com.bridelor.technicians.data.model.responses.GetAvailableBenefitsResponse
import com.bridelor.technicians.data.model.responses.GetSubscriptionPlanSuggestionsResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.AppointmentService
import com.bridelor.technicians.data.services.MembershipService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response

object MembershipRepository : BaseRepository() {
    /**
     * @param appointmentId The Appointment ID of the request
     * @param membershipPlanId The Plan ID of the request if has one
     */
    fun addMembership(
        appointmentId: Int,
        membershipPlanId: Int,
        benefitServiceId: Int,
        periodType: String = "m",
        isDiagnostic: Boolean = false
    ): Observable<ResponseBody> {
        // AddMembershipRequest takes isDiagnostic before periodType, which is the reverse of this
        // method's parameter order, so keep the positions straight when editing.
        return PulsAPI().createService(MembershipService::class.java).addMembershipToAppointment(
                AddMembershipRequest(appointmentId, membershipPlanId, benefitServiceId, isDiagnostic, periodType)
        )
    }

    /**
     * @param appointmentId The Appointment ID of the request
     * @param membershipPlanId The Plan ID of the request if has one
     */
    suspend fun addMembershipAsync(
        appointmentId: Int,
        membershipPlanId: Int,
        benefitServiceId: Int,
        periodType: String = "m",
        isDiagnostic: Boolean = false
    ): Response<ResponseBody> {
        // This builds the same AddMembershipRequest as addMembership but sends it through the
        // suspend endpoint, so the caller awaits a Response instead of subscribing.
        return PulsAPI().createService(MembershipService::class.java).addMembershipToAppointmentAsync(
            AddMembershipRequest(appointmentId, membershipPlanId, benefitServiceId, isDiagnostic, periodType)
        )
    }

    fun removeSubscription(appointmentId: Int): Observable<ResponseBody> {
        return PulsAPI().createService(MembershipService::class.java).removeSubscriptionPlan(appointmentId)
    }

    /**
     * Returns a [Response] containing the response body of type [ResponseBody]
     *
     * @param appointmentId ID of the appointment we remove the subscription
     */
    suspend fun removeSubscriptionAsync(appointmentId: Int): Response<ResponseBody> {
        return PulsAPI().createService(MembershipService::class.java).removeSubscriptionPlanAsync(appointmentId)
    }

    /**
     * Either contact value may be null, and both are passed unchanged into SendPlanDetailsRequest.
     */
    suspend fun sendPlanDetailsAsync(email: String?, phoneName: String?): Response<ResponseBody> {
        return PulsAPI().createService(MembershipService::class.java)
            .sendPlanDetails(SendPlanDetailsRequest(email, phoneName))
    }

    /**
     * Returns an [Observable] that signals availability of available benefits for the appointment.
     */
    fun getAvailableBenefits(
        request: SimulatePriceRequest,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetAvailableBenefitsResponse> {
        // When currentAppointmentIngredients is null the key falls back to "0", so all such
        // requests share one BENEFITS entry; appointment 512, for example, gives the key "512".
        // onlyCacheIfExists is forwarded as given.
        return getCachedResource(
            CacheType.BENEFITS, (request.currentAppointmentIngredients?.appointmentId ?: 0).toString(),
            PulsAPI().createService(MembershipService::class.java)
                .getAvailableBenefits(GetAvailableBenefitsRequest(request)),
            invalidateCache, onlyCacheIfExists
        )
    }

    /**
     * This sends exactly the request that addMembership(appointmentId, planId, benefitServiceId)
     * would send with its defaults, which are isDiagnostic false and periodType "m".
     */
    fun changeBenefit(
        appointmentId: Int,
        planId: Int,
        benefitServiceId: Int
    ): Observable<ResponseBody> {
        return PulsAPI().createService(MembershipService::class.java).addMembershipToAppointment(
                AddMembershipRequest(appointmentId, planId, benefitServiceId, false, "m")
            )
    }

    fun getSubscriptionPlans(
        request: SimulatePriceRequest,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetSubscriptionPlanSuggestionsResponse> {
        // The key is built the same way as in getAvailableBenefits but stored under
        // MEMBERSHIP_PLANS, so the two responses for one appointment are held under separate
        // types. The whole simulate request is wrapped in the suggestions request.
        return getCachedResource(
            CacheType.MEMBERSHIP_PLANS, (request.currentAppointmentIngredients?.appointmentId ?: 0).toString(),
            PulsAPI().createService(MembershipService::class.java)
                .getSubscriptionPlanSuggestions(
                    GetSuggestedMembershipPlansRequest(
                        simulate = request
                    )
                ),
            invalidateCache, onlyCacheIfExists
        )
    }

    /**
     * This call goes through AppointmentService rather than MembershipService, and passes the
     * phone number and uuid as given.
     */
    fun sendSubscriptionProposalSMS(phoneNumber: String, uuid: String): Observable<ResponseBody> {
        return PulsAPI()
            .createService(AppointmentService::class.java)
            .sendSubscriptionProposalSMS(SendSubscriptionProposalSMSRequest(phoneNumber, uuid))
    }
}
