/*
 * Simulates the membership screen without real backend work: it extends AddMembershipViewModel and
 * replaces each action with a coroutine that raises a busy flag, waits a fixed delay, updates the
 * status and emits a message on messagesFlow. The appointment id is pinned and customer prefill is
 * turned off. Shared preferences decide whether the info popup opens on creation and whether an
 * alert follows plan loading.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.lifecycle.viewModelScope
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.InfoMessage
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaygroundMembershipViewModel : AddMembershipViewModel() {

    // The playground always works with a fixed appointment id, whatever is assigned
    override var appointmentId: Int? = 151305
        set(value) {
            // Writes both the parent property and the backing field, so reads through either side
            // return the fixed id.
            super.appointmentId = 151305
            field = 151305
        }

    /**
     * Delay in milliseconds for every simulated action, so each busy flag stays set long enough to
     * be seen.
     */
    private val actionsDelay = 2000L

    init {
        showPlaygroundInfoPopupIfNeeded()
    }

    override fun addMembership() {
        // The flag is raised before the delay and cleared only after the status change and
        // message, so observers see the action as running for two seconds.
        viewModelScope.launch {
            isAddingMembership = true
            delay(actionsDelay)
            membershipStatus = MembershipStatusEnum.ACTIVE
            messagesFlow.emit("Membership plan added")
            isAddingMembership = false
        }
    }

    override fun removeMembership() {
        viewModelScope.launch {
            isRemovingMembership = true
            delay(actionsDelay)
            membershipStatus = MembershipStatusEnum.NOT_A_MEMBER
            messagesFlow.emit(InfoMessage("Membership plan removed"))
            isRemovingMembership = false
        }
    }

    override fun sendMembershipDetails() {
        viewModelScope.launch {
            isSendingPlanDetails.value = true
            delay(actionsDelay)
            messagesFlow.emit(InfoMessage("Video was successfully sent (simulation only)"))
            // Closes the popup before clearing the sending flag.
            showSendVideoPopup = false
            isSendingPlanDetails.value = false
        }
    }

    override fun onPlansLoaded(newPlans: List<MembershipPlan>, status: MembershipStatusEnum) {
        super.onPlansLoaded(newPlans, status)
        // The alert check runs only after the parent has processed the new plans.
        showAlertIfNeeded()
    }

    private fun showAlertIfNeeded() {
        if (membershipUseCase.shouldShowSimulatorAlert()) {
            viewModelScope.launch {
                messagesFlow.emit(InfoMessage(SharedPrefsRepository.getMembershipSimulatorAlert()))
                // The badge is set to 0 only after the alert message has been emitted.
                membershipUseCase.setSimulatorBadge(0)
            }
        }
    }

    override fun callSupport() {
        viewModelScope.launch {
            messagesFlow.emit(InfoMessage("Simulates phone call to $supportPhoneNumber"))
        }
    }

    override fun prefillCustomerDetails() {
        //do not need to prefill data for playground
    }

    private fun showPlaygroundInfoPopupIfNeeded() {
        // Stored counts 0 through 4 open the popup and raise the count by one, so from a count of
        // 5 onward it no longer opens.
        if (SharedPrefsRepository.getMembershipPlaygroundInfoScreenShowCount() < 5) {
            showPlaygroundInfoPopup = true
            SharedPrefsRepository.setMembershipPlaygroundInfoScreenShowCount(
                SharedPrefsRepository.getMembershipPlaygroundInfoScreenShowCount() + 1
            )
        }
    }
}
