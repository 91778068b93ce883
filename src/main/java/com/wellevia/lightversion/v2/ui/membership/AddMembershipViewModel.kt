/*
 * Backs a screen for adding a membership to an appointment. Loading fetches the appointment, then
 * requests its subscription plans and its membership status together, and fills the observable
 * plan list, selection and status once both arrive. The selected plan drives the sales script,
 * benefits, covered appliances and payout lookups. Adding and removing a membership run in
 * coroutines that replace the status and the appointment's plan id. Sending details validates the
 * email and phone fields first.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.bridelor.technicians.data.model.constants.MembershipPlanEnum
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.InfoMessage
import com.bridelor.technicians.data.model.entities.MembershipPeriod
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.validators.EmailValidator
import com.bridelor.technicians.domain.validators.PhoneValidator
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch

open class AddMembershipViewModel : BaseViewModel() {
    // Setting the appointment id reloads the plans for it
    open var appointmentId: Int? = null
        set(value) {
            // The field is stored before loadPlans runs because loadPlans reads it; assigning null
            // stores null and loads nothing, so the old plans stay.
            field = value
            loadPlans()
        }

    private var appointment: Appointment? = null
        set(value) {
            // Stored first because prefillCustomerDetails reads it; each assignment overwrites
            // whatever email and phone were typed.
            field = value
            prefillCustomerDetails()
        }

    private val appointmentUseCase = AppointmentUseCase()
    protected val membershipUseCase = MembershipUseCase()
    var onCallSupport: (() -> Unit)? = null

    val supportPhoneNumber = "+18005550100"
    var plans = mutableStateListOf<MembershipPlan>()
    protected var membershipStatus by mutableStateOf<MembershipStatusEnum?>(null)

    var selectedPlan: MembershipPlan? by mutableStateOf(null)
    var isAddingMembership by mutableStateOf(false)
    var isRemovingMembership by mutableStateOf(false)
    /**
     * Kept as the state object rather than a delegate so it can be handed to makeRequest in
     * sendMembershipDetails.
     */
    var isSendingPlanDetails = mutableStateOf(false)
    var showSendVideoPopup by mutableStateOf(false)
    open var showPlaygroundInfoPopup by mutableStateOf(false)
    var customerEmail = TextfieldViewModel().also {
        it.text = ""
        it.placeholder = "Customer email"
        it.validators = listOf(EmailValidator("Incorrect Email address"))
    }
    var customerPhone = TextfieldViewModel().also {
        it.text = ""
        it.placeholder = "The customer's phone"
        it.validators = listOf(PhoneValidator("Incorrect phone number"))
    }
    var appointmentSubscriptionPlanId: Int? by mutableStateOf(null)


    fun getSalesScript(): List<String> = membershipUseCase.getSalesScriptForPlan(selectedPlan)

    fun getBenefits(): List<String> = membershipUseCase.getBenefitsForPlan(selectedPlan)

    fun getCoveredAppliances(): List<String> = membershipUseCase.getCoveredAppliances(selectedPlan)

    /**
     * A null status, as before any load finishes, counts as a member, because only NOT_A_MEMBER
     * returns false.
     */
    fun isMember() = membershipStatus != MembershipStatusEnum.NOT_A_MEMBER

    /**
     * Null when no plan is selected.
     */
    fun getTechPayout() = selectedPlan?.techPayoutFor(membershipStatus)

    /**
     * True only when the appointment already has a positive plan id that differs from the
     * selection, e.g. selected id 3 with appointment plan 5 gives true, while an appointment plan
     * of null or 0 gives false.
     */
    fun getSelectedPlanIsDifferentThanAppointmentPlan() = (selectedPlan != null
            && (appointmentSubscriptionPlanId ?: 0) > 0
            && selectedPlan?.id != appointmentSubscriptionPlanId)

    fun loadPlans() {
        this.appointmentId?.let { appointmentId: Int ->
            isScreenLoading.value = true
            // doOnNext stores the appointment, which triggers the prefill, before flatMap uses it;
            // zip then waits for both the plans and the status and pairs them, so onPlansLoaded
            // gets both at once.
            appointmentUseCase.getAppointment(appointmentId)
                .doOnNext { appointment: Appointment ->
                    this@AddMembershipViewModel.appointment = appointment
                    appointmentSubscriptionPlanId = appointment.subscriptionPlanId
                }
                .flatMap { appointment: Appointment ->
                    val plans: Observable<List<MembershipPlan>> = membershipUseCase.getSubscriptionPlans(appointment, false)
                    val membershipStatus: Observable<MembershipStatusEnum> = membershipUseCase.membershipStatus(appointmentId)
                    Observable.zip(plans, membershipStatus) { plans, membershipStatus -> Pair(plans, membershipStatus) }
                }.applySchedulers(this).subscribe({ (newPlans, status) ->
                    onPlansLoaded(newPlans, status)
                }) {
                    // On error the loading flag is cleared and the error is shown, and the plans
                    // and status keep their previous values.
                    isScreenLoading.value = false
                    sendMessage(it)
                }
        }
    }

    open fun onPlansLoaded(newPlans: List<MembershipPlan>, status: MembershipStatusEnum) {
        this.plans.clear()
        this.plans.addAll(newPlans)
        // Here plans is the property already refilled; the first recommended plan wins, otherwise
        // the first plan, and an empty list leaves nothing selected.
        selectedPlan = this.plans.firstOrNull { plan -> plan.isRecommendedPlan } ?: plans.firstOrNull()
        membershipStatus = status
        // The loading flag is cleared only after the list, selection and status are in place.
        isScreenLoading.value = false
    }

    /**
     * Ids not listed map to 0.
     */
    fun iconForPlan(plan: MembershipPlan) = when (plan.id) {
        MembershipPlanEnum.CLICK_AND_FIX_STANDARD.id -> R.drawable.ic_click_and_fix_standard
        MembershipPlanEnum.APPLIANCES_ONLY.id -> R.drawable.ic_appliance_protection
        MembershipPlanEnum.WHOLE_HOME.id -> R.drawable.ic_whole_home
        MembershipPlanEnum.SYSTEMS_ONLY.id -> R.drawable.ic_system_protection
        else -> 0
    }

    fun detailsTabs(plan: MembershipPlan): List<String> {
        val tabs = mutableListOf(
            "Additional\nSales Script",
            "Membership\nBenefits",
        )
        // Whether the third tab appears depends on the selected plan's appliances, while its label
        // comes from the plan argument.
        val coveredAppliances = membershipUseCase.getCoveredAppliances(selectedPlan)
        if (coveredAppliances.isNotEmpty()) {
            tabs += "Covered\n${coveredUnitsLabel(plan)}"
        }
        return tabs
    }

    /**
     * WHOLE_HOME and SYSTEMS_ONLY read "Units"; every other id reads "Appliances".
     */
    fun coveredUnitsLabel(plan: MembershipPlan) = when (plan.id) {
        MembershipPlanEnum.WHOLE_HOME.id -> "Units"
        MembershipPlanEnum.SYSTEMS_ONLY.id -> "Units"
        else -> "Appliances"
    }

    open fun addMembership() {
        // Returns without doing anything if no plan is selected, the plan has no default benefit,
        // or there is no appointment id; the period is always monthly.
        val plan = selectedPlan ?: return
        val benefit = plan.benefits.firstOrNull { it.isDefault } ?: return
        val appointmentId = appointmentId ?: return
        val period = MembershipPeriod.MONTHLY
        viewModelScope.launch {
            isAddingMembership = true
            val (membership, subscriptionPlanId) = membershipUseCase.addMembershipAsync(appointmentId, plan, benefit.serviceId, period, sourceScreenName = "MEMBRSHIP_CAROUSEL")
            // The returned plan id replaces the old one, so the different-plan check now compares
            // against the newly added plan.
            membershipStatus = membership
            appointmentSubscriptionPlanId = subscriptionPlanId
            isAddingMembership = false
        }
    }

    open fun removeMembership() {
        val plan = selectedPlan
        val benefit = plan?.benefits?.firstOrNull { it.isDefault }
        val appointmentId = appointmentId ?: return
        val period = MembershipPeriod.MONTHLY
        viewModelScope.launch {
            isRemovingMembership = true
            val membership = membershipUseCase.removeSubscriptionAsync(appointmentId, "MEMBRSHIP_CAROUSEL")
            membershipStatus = membership
            // Cleared so getSelectedPlanIsDifferentThanAppointmentPlan returns false until a plan
            // is added again.
            appointmentSubscriptionPlanId = null
            isRemovingMembership = false
        }
    }

    open fun sendMembershipDetails() {
        // The || stops at the first failure, so the phone field is not validated when the email is
        // invalid.
        if (!customerEmail.validate() || !customerPhone.validate())
            return

        viewModelScope.launch {
            // Only a non-null result from makeRequest closes the popup and emits the success
            // message; a null result skips both.
            makeRequest(isSendingPlanDetails) {
                membershipUseCase.sendPlanDetails(customerEmail.text ?: "", customerPhone.text ?: "")
            }?.let {
                showSendVideoPopup = false
                messagesFlow.emit(InfoMessage("Video was successfully sent"))
            }
        }
    }

    open fun prefillCustomerDetails() {
        customerEmail.text = appointment?.contact?.email
        customerPhone.text =
            appointment?.contact?.phone?.filter { it.isDigit() }
    }

    open fun callSupport() {
        // Does nothing when no callback is set.
        onCallSupport?.invoke()
    }

    fun taglineForPlan(plan: MembershipPlan): String? = membershipUseCase.getTaglineForPlan(plan)

}
