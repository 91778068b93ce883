/*
 * Converts each unclosed appointment entry into an Appointment through Appointment.from, keeping
 * the list order.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.responses.GetUnclosedAppointmentsResponse

import io.reactivex.rxjava3.functions.Function

object UnclosedAppointmentsMapper :
    Function<List<GetUnclosedAppointmentsResponse.UnclosedAppointment>, List<Appointment>> {
    override fun apply(it: List<GetUnclosedAppointmentsResponse.UnclosedAppointment>) =
        it.map { appointment -> Appointment.from(appointment) }
}
