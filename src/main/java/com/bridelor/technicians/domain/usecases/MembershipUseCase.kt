/*
 * Handles the technician app's membership work for an appointment. It loads the appointment's
 * services, builds a simulate request from them and fetches ordered subscription plans or
 * available benefits. It adds or removes a membership, then refetches the appointment to report
 * the new status, and it swaps the chosen plan benefit in the cached service list. Status comes
 * from the appointment or job: active, pending when a plan id is set but not active, otherwise not
 * a member. It also builds the sales-script, benefit and coverage text for a plan and reads or
 * writes simulator values in shared preferences.
 */
package com.bridelor.technicians.domain.usecases

import android.os.Bundle

import com.bridelor.technicians.data.model.constants.MembershipPlanEnum
import com.bridelor.technicians.data.model.constants.MembershipSourceEnum
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.data.model.entities.MembershipPeriod
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.repositories.MembershipRepository
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.DomainModule
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * The only field is an immutable list. Each method creates its own AddonsAndServicesUseCase or
 * AppointmentUseCase, so any shared state lives behind the repositories and caches those calls
 * reach.
 */
class MembershipUseCase : BaseUseCase() {

    // region subscription plans

    /**
     * This list represents the order in which the Add Membership subscription plans
     * should appear, corresponding to their IDs. Plans not in this list are filtered out.
     */
    private val supportedMembershipPlans = listOf(
        MembershipPlanEnum.WHOLE_HOME.id,
        MembershipPlanEnum.APPLIANCES_ONLY.id,
        MembershipPlanEnum.SYSTEMS_ONLY.id,

        // Click&Fix Memberships
        MembershipPlanEnum.CLICK_AND_FIX_ESSENTIAL.id,
        MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id,
    )

    /**
     * Plans are fetched only after the service list emits, because the simulate request is built
     * from those services. The repository takes invalidateCache before onlyCacheIfExists, which is
     * the reverse of this method's parameter order, so keep the arguments matched by name.
     */
    fun getSubscriptionPlans(
        appointment: Appointment,
        isFollowup: Boolean,
        onlyCacheIfExists: Boolean = false,
        invalidateCache: Boolean = true,
    ): Observable<List<MembershipPlan>> {
        val aasuc = AddonsAndServicesUseCase()
        return aasuc.getServicesList(appointment.id, isFollowup).flatMap {
            val aUseCase = AppointmentUseCase()
            val request = aUseCase.createSimulateRequest(appointment, appointment.id, it, true, isFollowup)
            // sortedBy on indexOf gives -1 to unsupported plans, so they sort first, but the
            // filter that follows drops them. Example: a server order of [SYSTEMS_ONLY, X,
            // WHOLE_HOME] gives indices [2, -1, 0], sorts to [X, WHOLE_HOME, SYSTEMS_ONLY] and
            // filters to [WHOLE_HOME, SYSTEMS_ONLY]. A null plans list yields an empty list.
            MembershipRepository
                .getSubscriptionPlans(request, invalidateCache, onlyCacheIfExists)
                .map {
                    // Sort, filter and convert the server plans into Membership Plans.
                    it.data.plans?.sortedBy { plan ->
                        supportedMembershipPlans.indexOf(plan.plan_id)
                    }?.filter { plan ->
                        supportedMembershipPlans.contains(plan.plan_id)
                    }?.map { plan ->
                        MembershipPlan.fromServerSubscriptionPlan(plan, it.data.appointment)
                    } ?: listOf()
                }
        }
    }

    /**
     * Remove a Membership from given Appointment.
     */
    fun removeSubscription(appointmentId: Int, sourceScreenName: String): Observable<Any> {
        // The event is logged when the method is called, before the repository request, so it is
        // recorded even if the removal later fails.
        analyticsLogEvent(
            AnalyticsEvent.REMOVE_MEMBERSHIP,
            Bundle().apply {
                putInt("appointment_id", appointmentId)
                putString("screen", sourceScreenName)
            }
        )
        // The refresh runs only after the removal emits, and a removal error skips it. Subscribers
        // receive the refreshed appointment stream, typed as Any.
        return MembershipRepository.removeSubscription(appointmentId).flatMap {
            // Refresh the appointment
            val apptUC = AppointmentUseCase()
            apptUC.getAppointment(appointmentId, false, false, true)
        }
    }

    /**
     * Sends the plan details; always reports success once the request has run.
     */
    suspend fun sendPlanDetails(email: String, phoneName: String): Boolean {
        // The repository result is discarded; only the call's completion matters here.
        makeRequest { MembershipRepository.sendPlanDetailsAsync(email, phoneName) }
        return true
    }

    /**
     * Remove a Membership from given Appointment.
     */
    suspend fun removeSubscriptionAsync(appointmentId: Int, sourceScreenName: String): MembershipStatusEnum {
        analyticsLogEvent(
            AnalyticsEvent.REMOVE_MEMBERSHIP,
            Bundle().apply {
                putInt("appointment_id", appointmentId)
                putString("screen", sourceScreenName)
            }
        )
        // The removal and the refetch run in sequence on the IO dispatcher. awaitFirst suspends
        // until the appointment emits and throws if the stream errors or completes without a
        // value. The status is then computed from the fresh appointment, not from local data.
        return withContext(Dispatchers.IO) {
            MembershipRepository.removeSubscriptionAsync(appointmentId)
            // Refresh the appointment
            val apptUC = AppointmentUseCase()
            val appt = apptUC.getAppointment(appointmentId, false, false, true).awaitFirst()
            membershipStatus(appt)
        }
    }

    /**
     * The local cache is updated first, and the server is called afterwards only for non-follow-up
     * appointments.
     */
    fun changeBenefit(appointment: Appointment, planId: Int, benefit: Benefit, originalBenefitServiceId: Int?, isFollowup: Boolean): Observable<ResponseBody> {
        // Update the selected Plan Benefit in cache.
        val aasuc = AddonsAndServicesUseCase()
        // toMutableList gives a separate list, so the edits below change only this copy until it
        // is saved.
        val cachedServices = aasuc.getServicesList(appointment, isFollowup).toMutableList()

        // Remove the prior selected plan benefit and any existing entry for the new one
        cachedServices.removeAll { (originalBenefitServiceId != null && it.id == originalBenefitServiceId) || it.id == benefit.serviceId }
        // Before this line, removeAll drops both the original benefit's entry and any existing
        // entry for the new benefit, so the new service appears once. Example: with original 12
        // and new 30, the entries with ids 12 and 30 are removed, then a single 30 is added. The
        // record carries only the benefit's service id and value; the other fields are zero,
        // empty, false or null.
        val newrecord = Service(benefit.serviceId, 0, "", 0, benefit.value, false, false, null, null)
        cachedServices.add(newrecord)
        aasuc.addServiceToList(appointment, cachedServices, newrecord, 1, isFollowup, false)
        // Saving after addServiceToList stores the edited list under the appointment id for the
        // given follow-up flag.
        aasuc.saveCachedServicesForAppointment(appointment.id, cachedServices, isFollowup)

        return if (isFollowup) {
            // Follow-up appointments get an empty body at once, so their benefit change stays in
            // the local cache only.
            Observable.just(ResponseBody.create(null, ""))
        } else {
            // Change membership benefit on server
            MembershipRepository.changeBenefit(appointment.id, planId, benefit.serviceId)
        }
    }

    /**
     * This follows the same services-then-simulate flow as getSubscriptionPlans, with false for
     * the simulate flag. It returns the benefits of the single plan in the response, unsorted and
     * unfiltered, or an empty list when the plan or its benefits are null.
     */
    fun getAvailableBenefits(appointment: Appointment, isFollowup: Boolean): Observable<List<Benefit>> {
        val aasuc = AddonsAndServicesUseCase()

        return aasuc.getServicesList(appointment.id, isFollowup).flatMap {
            val aUseCase = AppointmentUseCase()
            val request = aUseCase.createSimulateRequest(appointment, appointment.id, it, false, isFollowup)
            MembershipRepository.getAvailableBenefits(request, true, false).map { response ->
                response.data.plan?.benefits?.map { benefit -> Benefit.fromServerBenefit(benefit) } ?: listOf()
            }
        }
    }

    fun addMembership(
        appointmentId: Int,
        membershipPlan: MembershipPlan,
        benefitServiceId: Int,
        periodType: MembershipPeriod = MembershipPeriod.MONTHLY,
        isDiagnostic: Boolean = false,
        sourceScreenName: String,
    ): Observable<Any> {
        analyticsLogEvent(
            AnalyticsEvent.ADD_MEMBERSHIP,
            Bundle().apply {
                putInt("plan_id", membershipPlan.id)
                putString("plan_name", membershipPlan.title)
                putString("screen", sourceScreenName)
            }
        )
        // The plan id and the period's code are sent to the server, with monthly as the default
        // period. The appointment is refetched only after the add succeeds.
        return MembershipRepository.addMembership(appointmentId, membershipPlan.id, benefitServiceId, periodType.code, isDiagnostic).flatMap {
            // Refresh the appointment
            val apptUC = AppointmentUseCase()
            apptUC.getAppointment(appointmentId, false, false, true)
        }
    }

    suspend fun addMembershipAsync(
        appointmentId: Int,
        membershipPlan: MembershipPlan,
        benefitServiceId: Int,
        periodType: MembershipPeriod = MembershipPeriod.MONTHLY,
        isDiagnostic: Boolean = false,
        sourceScreenName: String,
    ): Pair<MembershipStatusEnum, Int?> {
        analyticsLogEvent(
            AnalyticsEvent.ADD_MEMBERSHIP,
            Bundle().apply {
                putInt("plan_id", membershipPlan.id)
                putString("plan_name", membershipPlan.title)
                putString("screen", sourceScreenName)
            }
        )
        // Returns the status together with the refreshed appointment's subscriptionPlanId, which
        // may be null.
        return withContext(Dispatchers.IO) {
            MembershipRepository.addMembershipAsync(appointmentId, membershipPlan.id, benefitServiceId, periodType.code, isDiagnostic)
            // Refresh the appointment
            val apptUC = AppointmentUseCase()
            val appt = apptUC.getAppointment(appointmentId, false, false, true).awaitFirst()
            Pair(membershipStatus(appt), appt.subscriptionPlanId)
        }
    }

    fun membershipStatus(appointmentId: Int): Observable<MembershipStatusEnum> {
        val auc = AppointmentUseCase()
        // Unlike the other refreshes in this class, this call passes a fifth argument to
        // getAppointment. Each emitted appointment is mapped through the status rule below.
        return auc.getAppointment(appointmentId, false, false, false, true).map {
            membershipStatus(it)
        }

    }

    fun membershipStatus(appointment: Appointment): MembershipStatusEnum {
        // An active contact subscription wins over everything else. Otherwise a positive plan id
        // means pending, and a null id counts as 0. Example: subscription null and plan id 7 gives
        // PENDING; active true and plan id null gives ACTIVE.
        if (appointment.contact?.subscription?.active == true) {
            return MembershipStatusEnum.ACTIVE
        } else if ((appointment.subscriptionPlanId ?: 0) > 0) {
            return MembershipStatusEnum.PENDING
        }
        return MembershipStatusEnum.NOT_A_MEMBER
    }

    fun membershipStatus(availableJob: AvailableJobItem): MembershipStatusEnum {
        // The same precedence as for appointments: the member flag first, then a positive plan id.
        if (availableJob.member) {
            return MembershipStatusEnum.ACTIVE
        } else if (availableJob.subscriptionPlanId > 0) {
            return MembershipStatusEnum.PENDING
        }
        return MembershipStatusEnum.NOT_A_MEMBER
    }

    fun membershipStatusText(membershipStatus: MembershipStatusEnum): String {
        // Only ACTIVE produces text; both PENDING and NOT_A_MEMBER return an empty string.
        return when (membershipStatus) {
            MembershipStatusEnum.ACTIVE -> {
                "Member"
            }
            // Pending members are shown like non-members
            else -> ""
        }
    }

    fun membershipStatusText(appt: Appointment): String {
        return membershipStatusText(membershipStatus(appt))
    }

    fun is2YearMembershipPlan(planId: Int): Boolean {
        // Matches only the three 2-year plan ids. None of them is in supportedMembershipPlans.
        return listOf(
            MembershipPlanEnum.STANDARD_2_YEARS.id,
            MembershipPlanEnum.ESSENTIAL_2_YEARS.id,
            MembershipPlanEnum.PRO_2_YEARS.id
        ).contains(planId)
    }

    fun shouldShowPreAttachedMembershipPopup(appt: Appointment?): Boolean {
        if (appt == null) {
            return false
        }
        val membershipStatusEnum = membershipStatus(appt)
        // A null appointment returns false. Otherwise the popup needs a known source other than
        // MOBILE together with a pending status; an active or non-member appointment never
        // qualifies.
        return appt.membershipSource != null && appt.membershipSource != MembershipSourceEnum.MOBILE && membershipStatusEnum == MembershipStatusEnum.PENDING
    }
    //endregion

    // region sales script

    fun getSalesScriptForPlan(plan: MembershipPlan?): MutableList<String> {
        val fullScriptStatements = mutableListOf<String>()

        // Open the script with the opening phrase
        fullScriptStatements.add("Did you know that the average homeowner spends 1% of their home value on repairs each year?")

        // At most one coverage line is added, chosen by plan id. A null plan or any other id, such
        // as CLICK_AND_FIX_ESSENTIAL, adds none.
        if (plan?.id == MembershipPlanEnum.APPLIANCES_ONLY.id) {
            fullScriptStatements.add("For less than the price of a cup of coffee a day, you can get $5K in coverage for appliance breakdowns")
        } else if (plan?.id == MembershipPlanEnum.SYSTEMS_ONLY.id) {
            fullScriptStatements.add("For less than the price of a cup of coffee a day, you can get $5K in coverage for system breakdowns")
        } else if (plan?.id == MembershipPlanEnum.WHOLE_HOME.id) {
            fullScriptStatements.add("For less than the price of a cup of coffee a day, you can get $5K in coverage for appliance & system breakdowns")
        } else if (plan?.id == MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id) {
            fullScriptStatements.add("I can give you a 10% discount today that will last all year long to ensure every home-maintenance and repair emergencies you have can get taken care of through Puls, for just ${plan.monthlyPrice.formatPrice()}/month!")
        }

        val shouldShowSavings =
            plan?.id == MembershipPlanEnum.APPLIANCES_ONLY.id || plan?.id == MembershipPlanEnum.SYSTEMS_ONLY.id || plan?.id == MembershipPlanEnum.WHOLE_HOME.id
        // The savings line applies only to the three home plans with a saving above zero, and a
        // null saving counts as 0. The "(15%)" in the text is fixed, not computed. Example:
        // WHOLE_HOME with zero saving gives three lines: the opening, the coverage line and the
        // cancel line.
        if (shouldShowSavings && (plan?.savingOnCurrentAppointment ?: 0.0f) > 0.0f) {
            fullScriptStatements.add("You’ll save ${plan?.savingOnCurrentAppointment?.formatPrice()} (15%) on today’s appointment and 15% on ALL optional home services year round")
        }

        fullScriptStatements.add("You can cancel anytime if you change your mind")
        return fullScriptStatements
    }

    fun getBenefitsForPlan(plan: MembershipPlan?): MutableList<String> {
        val fullBenefitsList = mutableListOf<String>()
        // The discount is 10 only for CLICK_AND_FIX_STANDARD and 15 for every other case,
        // including a null plan.
        val dynamicSavingsNumber =
            if (plan?.id == MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id) 10 else 15
        val dynamicNameOfType = if (plan?.id == MembershipPlanEnum.APPLIANCES_ONLY.id) {
            "home appliances"
        } else if (plan?.id == MembershipPlanEnum.SYSTEMS_ONLY.id) {
            "home systems"
        } else if (plan?.id == MembershipPlanEnum.WHOLE_HOME.id) {
            "home appliances & systems"
        } else {
            ""
        }
        // CLICK_AND_FIX_STANDARD gets only the last two lines. Every other plan, including null,
        // gets all five, and the type text stays empty unless the plan is one of the three home
        // plans.
        if (plan?.id != MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id) {
            fullBenefitsList.add("Coverage for your $dynamicNameOfType")
            fullBenefitsList.add("Free Home Health Check-up after 2 months")
            fullBenefitsList.add("Seamless claim process by phone, online, or via the Puls App")
        }
        fullBenefitsList.add("Same or next day service")
        fullBenefitsList.add("Exclusive $dynamicSavingsNumber% off additional Puls Home services")
        return fullBenefitsList
    }

    fun getCoveredAppliances(plan: MembershipPlan?): MutableList<String> {
        val coveredAppliances = mutableListOf<String>()
        // contains with a null id is false, so a null plan gets an empty list. WHOLE_HOME passes
        // both checks and gets all 18 entries: 12 appliances followed by 6 systems.
        if (listOf(
                MembershipPlanEnum.WHOLE_HOME.id,
                MembershipPlanEnum.APPLIANCES_ONLY.id
            ).contains(plan?.id)
        ) {
            coveredAppliances.add("Oven: $2,000")
            coveredAppliances.add("Built in Microwave: $1,500")
            coveredAppliances.add("Garbage Disposal: $2,000")
            coveredAppliances.add("Range hood/Exhaust fan: $2,000")
            coveredAppliances.add("Refrigerator: $2,000")
            coveredAppliances.add("Garage Door Opener: $500")
            coveredAppliances.add("Water Heater: $2,000")
            coveredAppliances.add("Ceiling Fans: $500")
            coveredAppliances.add("Dryer: $2,000")
            coveredAppliances.add("Washer: $2,000")
            coveredAppliances.add("Dishwasher: $2,000 ")
            coveredAppliances.add("Door Bells: $500")
        }
        if (listOf(
                MembershipPlanEnum.WHOLE_HOME.id,
                MembershipPlanEnum.SYSTEMS_ONLY.id
            ).contains(plan?.id)
        ) {
            coveredAppliances.add("Central A/C / Heat Pump System: $2,000")
            coveredAppliances.add("Home Heating System: $2,000")
            coveredAppliances.add("Ductwork: $1,000")
            coveredAppliances.add("Interior Electrical system: $1,500")
            coveredAppliances.add("Plumbing systems: $1,500")
            coveredAppliances.add("Plumbing stoppages: $1,500")
        }
        return coveredAppliances
    }

    fun shouldShowSimulatorAlert(): Boolean {
        val membershipSimulatorVersion = SharedPrefsRepository.getMembershipSimulatorBadge()
        val membershipSimulatorAlert = SharedPrefsRepository.getMembershipSimulatorAlert()
        // The alert shows only when the stored badge is positive and the stored alert text is not
        // null or blank.
        return membershipSimulatorVersion > 0 && (!membershipSimulatorAlert.isNullOrBlank())
    }

    fun getTaglineForPlan(plan: MembershipPlan): String? {
        // Only two plans have a tagline; all others return null.
        when (plan.id) {
            MembershipPlanEnum.WHOLE_HOME.id -> return "* Best Coverage"
            MembershipPlanEnum.APPLIANCES_ONLY.id -> return "* Most Popular"
            else -> return null
        }
    }

    fun getSimulatorBadge(): Int {
        return SharedPrefsRepository.getMembershipSimulatorBadge()
    }

    fun setSimulatorBadge(value: Int) {
        return SharedPrefsRepository.setMembershipSimulatorBadge(value)
    }

    fun getMembershipIntroductionUrl(): String {
        // Built from the configured web host plus a fixed path.
        return DomainModule.WEB_URL_HOST + "/lp/tech-app/membership-introduction"
    }

    fun getMembershipLearningCourseUrl(): String {
        // Built from the discover host plus a fixed course path.
        return DomainModule.DISCOVER_WEB_URL_HOST + "/c/501e92a3c9f9dd15f228f0943ee9192cfca3e596"
    }
    // endregion
}
