/*
 * Models a skill vertical and its per-device skills, turning integer ids from data into State and
 * VerticalStatus values through their from lookups. Each Skill holds the state it was loaded with
 * next to a MutableStateFlow for a pending new state. The vertical's status drives three boolean
 * shortcuts.
 */
package com.bridelor.technicians.data.model.entities

import kotlinx.coroutines.flow.MutableStateFlow

data class SkillVertical(val id: Int,
                    val name: String,
                    val assessmentUrl: String?,
                    val status: VerticalStatus?,
                    val skills: List<Skill>) {

    class Skill(val deviceId: Int,
                val deviceName: String,
                var originalSate: State?,
                var newState: MutableStateFlow<State?>) {

        /**
         * True only when the loaded state is ADDED or REMOVED; NEW, EXISTING or null give false.
         */
        val isBeingReviewed: Boolean
            get() = originalSate == State.ADDED || originalSate == State.REMOVED
    }

    enum class State(val id: Int) {
        ADDED(1),
        REMOVED(2),
        NEW(3),
        EXISTING(4);

        companion object {
            /**
             * A null id and an id that matches no entry both return null, so from(5) gives null.
             */
            fun from(id: Int?): State? {
                return id?.let {
                    return values().firstOrNull { state -> state.id == it }
                }
            }
        }
    }

    enum class VerticalStatus(val id: Int) {
        ACTIVE(1),
        TAKE_ASSESSMENT(2),
        DISABLED(3);

        companion object {
            fun from(id: Int?): VerticalStatus? {
                return id?.let {
                    return values().firstOrNull { status -> status.id == it }
                }
            }
        }
    }

    val active: Boolean get() = status == VerticalStatus.ACTIVE

    val disabled: Boolean get() = status == VerticalStatus.DISABLED

    val needsAssessment: Boolean get() = status == VerticalStatus.TAKE_ASSESSMENT
}
