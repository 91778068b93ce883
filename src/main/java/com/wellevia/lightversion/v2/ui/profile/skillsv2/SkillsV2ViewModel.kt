/*
 * Holds the skill verticals for the skills screen. It loads them on creation and reloads them with
 * the cache invalidated after an update or a "technician_update" websocket message. Clicks toggle
 * a skill's pending newState. updateSkills sends one vertical's ADDED or REMOVED skills, reports
 * the outcome as a message, then reloads.
 */
package com.wellevia.lightversion.v2.ui.profile.skillsv2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.SkillVertical
import com.bridelor.technicians.data.model.entities.WarningMessage
import com.bridelor.technicians.domain.usecases.ProfileUseCase
import com.bridelor.technicians.domain.utils.Events
import kotlinx.coroutines.launch

class SkillsV2ViewModel : BaseViewModel() {

    val profileUseCase = ProfileUseCase()
    var technicianSkills by mutableStateOf(listOf<SkillVertical>())
    var showBackButtonWarning by mutableStateOf(false)
    var onAssessmentComplete: (() -> Unit)? = null

    /**
     * A vertical counts as unsaved as soon as any of its skills holds a non-null pending state.
     */
    fun getVerticalsWithUnsavedChanges(): List<SkillVertical> = technicianSkills.filter { vertical ->
        vertical.skills.any { skill ->
            skill.newState.value != null
        }
    }

    private fun loadSkills(
        invalidateCache: Boolean = false,
        loadingState: MutableState<Boolean> = isScreenLoading,
    ) {
        executeObservable(
            loadingState,
            profileUseCase.getSkills(invalidateCache),
        ) {
            // Active verticals come first because descending order puts true before false, and
            // each group is then sorted by name; for example, an inactive "A" sorts after an
            // active "Z".
            technicianSkills = it.sortedWith(
                compareByDescending<SkillVertical> { it.status == SkillVertical.VerticalStatus.ACTIVE }
                    .thenBy { it.name }
            )
        }
    }

    fun updateSkills(
        vertical: SkillVertical,
        loadingState: MutableState<Boolean>,
        onComplete: (() -> Unit)? = null
    ) {
        val skillsToUpdate = vertical.skills.filter { skill ->
            skill.newState.value in listOf(SkillVertical.State.ADDED, SkillVertical.State.REMOVED)
        }

        // With nothing to send, the callback runs at once, with no request and no reload.
        if (skillsToUpdate.isEmpty()) {
            onComplete?.invoke()
            return
        }

        viewModelScope.launch {
            val successfullyUpdated = makeRequest(loadingState) {
                profileUseCase.updateSkills(vertical.id, skillsToUpdate)
            }
            // When makeRequest yields null, neither the reload nor onComplete runs.
            if (successfullyUpdated != null) {
                when {
                    successfullyUpdated -> {
                        sendMessage("Skills were sent to review")
                    }

                    else -> {
                        sendMessage(Error("There was an error. Please try again"))
                    }
                }
                // Bypasses the cache and reuses the caller's loading state, so the list is
                // refetched after either outcome.
                loadSkills(true, loadingState)
                onComplete?.invoke()
            }
        }
    }

    fun onSkillClicked(skill: SkillVertical.Skill) {
        if (skill.isBeingReviewed) {
            sendMessage(
                WarningMessage("This skill was already sent and is currently being reviewed")
            )
            return
        }
        // Toggles from the pending state, or from the original if none is pending. For example, a
        // NEW skill clicked twice becomes ADDED, then reverts to NEW.
        val currentState = skill.newState.value ?: skill.originalSate
        val newState = when (currentState) {
            SkillVertical.State.NEW -> SkillVertical.State.ADDED
            SkillVertical.State.EXISTING -> SkillVertical.State.REMOVED
            else -> skill.originalSate
        }
        viewModelScope.launch {
            skill.newState.emit(newState)
        }
    }

    fun getSkillAssesmentUrl(skill: SkillVertical): String = profileUseCase.getSkillAssesmentUrl(skill)

    /**
     * This block sits after the property initializers, so profileUseCase already exists when
     * loadSkills runs.
     */
    init {
        loadSkills()
    }

    override fun onWebsocketMessageReceived(message: Events.WebsocketMessageReceived) {
        super.onWebsocketMessageReceived(message)
        // Reloads without the cache, using the default screen loading state.
        if (message.message.isPayloadType("technician_update")) {
            loadSkills(true)
        }
        if (message.message.isPayloadType("skills_assessment_completed")) {
            onAssessmentComplete?.invoke()
        }
    }
}
