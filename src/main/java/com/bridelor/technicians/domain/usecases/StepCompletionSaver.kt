/*
 * Applies a map of step codes to completion flags to steps rebuilt by getCompletionSteps, then
 * saves the persisted subset through the use case.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep

import io.reactivex.rxjava3.functions.Function

class StepCompletionSaver(
    private val completionSteps: Map<AppointmentCompletionStep.Code, Boolean>,
    private val useCase: AppointmentUseCase,
    private val appt: Appointment
) : Function<List<AppointmentCompletionStep>, Unit> {

    override fun apply(existingSteps: List<AppointmentCompletionStep>) {
        completionSteps.forEach {
            val code = it.key
            val completed = it.value

            // Codes with no matching step are skipped. The flag is set even on steps that are not
            // persisted, but only persistState steps are saved.
            existingSteps?.find { step -> step.code == code.value }?.apply {
                this.completed = completed
            }
        }

        useCase.saveAppointmentCompletionStep(appt, existingSteps)
    }
}
