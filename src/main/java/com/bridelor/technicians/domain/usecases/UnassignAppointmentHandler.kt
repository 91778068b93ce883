/*
 * Runs after a successful unassign to drop the minimized appointment if it is the one that was
 * unassigned.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.responses.UnassignAppointmentResponse

import io.reactivex.rxjava3.functions.Consumer

class UnassignAppointmentHandler(private val appointmentId: Int) :
    Consumer<UnassignAppointmentResponse> {
    override fun accept(it: UnassignAppointmentResponse) {
        val minimizedAppointment = MinimizedAppointmentUseCase.appointment
        // Compared by id, so a minimized appointment of any other id stays in place.
        if (minimizedAppointment?.id == appointmentId) {
            MinimizedAppointmentUseCase().clearMinimizedAppointment()
        }
    }
}
