/*
 * Builds the ordered list of completion steps for an appointment: one list for handyman jobs and a
 * shorter one for home checkups.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep

class AppointmentCompletionStepsUseCase() {
    fun handymanCompletionSteps(appt: Appointment): List<AppointmentCompletionStep> {
        return mutableListOf<AppointmentCompletionStep>().apply {
            // List order is step order: pre-visit checklist, optional add-ons, post-visit
            // checklist, then payment.
            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value))

            // When isBigAssFan() is true, the add-ons step is left out, which gives three steps
            // instead of four.
            if (!appt.isBigAssFan()) {
                this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.OFFER_ADD_ONS.value))
            }

            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST.value))
            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PAYMENT.value))
        }
    }

    fun homeCheckupCompletionSteps(appt: Appointment): List<AppointmentCompletionStep> {
        return mutableListOf<AppointmentCompletionStep>().apply {
            // Uses the same codes as the handyman list minus add-ons, and only this pre-visit step
            // gets a custom title.
            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value, title = "Task list"))
            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST.value))
            this.add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PAYMENT.value))
        }
    }
}
