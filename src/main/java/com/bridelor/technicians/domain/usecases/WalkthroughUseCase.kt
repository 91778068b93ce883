/*
 * A singleton keeps the walkthrough state. It holds the current flow, an ordered list of steps,
 * and the user's current step, both in LiveData. The chosen flow type is saved in shared
 * preferences so the walkthrough can be restored later. On first access it posts RESUME if a type
 * was saved, so observers can call resume(); otherwise it starts the mandatory flow. goToNextStep
 * moves forward by position in the current list.
 */
package com.bridelor.technicians.domain.usecases

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.BaseWalkthroughStep
import com.bridelor.technicians.data.model.entities.WalkthroughFlow
import com.bridelor.technicians.data.model.entities.WalkthroughFlowType
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

object WalkthroughUseCase {

    val currentStep = MutableLiveData<BaseWalkthroughStep>()
    var highlitedAppointmentFunnelId: Int? = null

    private val userUseCase = UserUseCase()

    /**
     * Built once. Below API 33 the push step is removed, since the runtime notification permission
     * only exists from that level.
     */
    private val mandatoryWlakthroughFlow: WalkthroughFlow by lazy {
        val mandatoryFlowSteps: MutableList<BaseWalkthroughStep> = mutableListOf(
            WalkthroughStep.WELCOME,
            WalkthroughStep.ALLOW_PUSH_NOTIFICATIONS,
            WalkthroughStep.ALLOW_LOCATION,
            WalkthroughStep.SELECT_ONBOARDING_TYPE,
            WalkthroughStep.ONBOARDING_COMPLETE
        )

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mandatoryFlowSteps.remove(WalkthroughStep.ALLOW_PUSH_NOTIFICATIONS)
        }

        WalkthroughFlow(WalkthroughFlowType.MANDATORY, mandatoryFlowSteps)
    }
    private val currentFlowData = MutableLiveData<WalkthroughFlow>()

    /**
     * False when there is no current user, so callers see no walkthrough before login.
     */
    val isInWalkthroughMode: Boolean
        get() = userUseCase.currentUser?.let { currentUser -> !currentUser.walkthroughDone } ?: false

    init {
        if (SharedPrefsRepository.getSelectedWalkthroughFlowType() != null) {
            currentStep.postValue(WalkthroughStep.RESUME)
        } else {
            setCurrentFlow(mandatoryWlakthroughFlow)
        }
    }

    /**
     * Finds the current step by its index in the flow, so with ALLOW_LOCATION at index 1 it
     * returns index 2. At the last step getOrNull gives null. A step missing from the list, such
     * as RESUME, has index -1 and yields the first step.
     */
    private fun getNextStepInCurrentFlow(): BaseWalkthroughStep? {
        val currentStepLocal = currentStep.value

        return currentFlowData.value?.steps?.indexOf(currentStepLocal)?.let { currentStepIndex ->
            currentFlowData.value?.steps?.getOrNull(currentStepIndex + 1)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. With no next step nothing changes, so the
     * last step stays current.
     */
    fun goToNextStep() {
        getNextStepInCurrentFlow()?.let { nextStep ->
            currentStep.value = nextStep
        }
    }

    /**
     * Both LiveData updates are posted, so currentFlow and currentStep.value can show old values
     * until the main thread runs them. The saved type changes at once. first() throws on an empty
     * step list.
     */
    fun setCurrentFlow(flow: WalkthroughFlow) {
        currentFlowData.postValue(flow)
        currentStep.postValue(flow.steps.first())
        SharedPrefsRepository.setSelectedWalkthroughFlowType(flow.type)
    }

    val currentFlow: WalkthroughFlow?
        get() = currentFlowData.value

    /**
     * The claim-job flow below is the tail of this one, from AVAILABLE_JOBS_TAB on.
     */
    val fullAppWalkthroughFlow: WalkthroughFlow by lazy {
        WalkthroughFlow(
            WalkthroughFlowType.FULL_APP,
            mutableListOf(
                AppWalkthroughStep.CHAT_TAB,
                AppWalkthroughStep.SCHEDULE_TAB,
                AppWalkthroughStep.RESOURCES_TAB,
                AppWalkthroughStep.RESOURCES_SCREEN,
                AppWalkthroughStep.PROFILE_TAB,
                AppWalkthroughStep.PROFILE_SCREEN,
                AppWalkthroughStep.AVAILABLE_JOBS_TAB,
                AppWalkthroughStep.AVAILABLE_JOB_CARD,
                AppWalkthroughStep.AVAILABLE_JOB_DATE,
                AppWalkthroughStep.AVAILABLE_JOB_PAYMENT,
                AppWalkthroughStep.AVAILABLE_JOB_CLAIM_BUTTON,
                AppWalkthroughStep.AVAILABLE_JOB_SUGGEST_BUTTON,
                AppWalkthroughStep.AVAILABLE_JOB_DECLINE_BUTTON,
                WalkthroughStep.ONBOARDING_COMPLETE
            )
        )
    }

    val claimJobWalkthroughFlow: WalkthroughFlow by lazy {
        WalkthroughFlow(
            WalkthroughFlowType.CLAIM_JOB,
            mutableListOf(
                AppWalkthroughStep.AVAILABLE_JOBS_TAB,
                AppWalkthroughStep.AVAILABLE_JOB_CARD,
                AppWalkthroughStep.AVAILABLE_JOB_DATE,
                AppWalkthroughStep.AVAILABLE_JOB_PAYMENT,
                AppWalkthroughStep.AVAILABLE_JOB_CLAIM_BUTTON,
                AppWalkthroughStep.AVAILABLE_JOB_SUGGEST_BUTTON,
                AppWalkthroughStep.AVAILABLE_JOB_DECLINE_BUTTON,
                WalkthroughStep.ONBOARDING_COMPLETE
            )
        )
    }

    fun resume() {
        // A null or unmatched saved type leaves the state untouched.
        when (SharedPrefsRepository.getSelectedWalkthroughFlowType()) {
            WalkthroughFlowType.MANDATORY -> {
                setCurrentFlow(mandatoryWlakthroughFlow)
            }

            WalkthroughFlowType.FULL_APP -> {
                setCurrentFlow(fullAppWalkthroughFlow)
            }

            WalkthroughFlowType.CLAIM_JOB -> {
                setCurrentFlow(claimJobWalkthroughFlow)
            }

            else -> {
            }
        }
    }

    fun onAppRemoved() {
        // The saved flow type is kept, so observers reacting to RESUME can restart that flow from
        // its first step.
        this.currentStep.postValue(WalkthroughStep.RESUME)
    }

    fun clear() {
        // Only clears the saved type; the in-memory flow and step keep their values.
        SharedPrefsRepository.setSelectedWalkthroughFlowType(null)
    }

}
