/*
 * Converts a response of appointments between dates into appointments and STF entries, as
 * AppointmentsWithStfMapper does, but orders the appointments by date.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.responses.GetAppointmentsBetweenDatesResponse
import io.reactivex.rxjava3.functions.Function

internal object SortedAppointmentsMapper : Function<GetAppointmentsBetweenDatesResponse, Pair<List<Appointment>, List<STF>>> {

    override fun apply(it: GetAppointmentsBetweenDatesResponse): Pair<List<Appointment>, List<STF>> {
        // sortedBy is stable and ascending, so the earliest appointment comes first and equal
        // timestamps keep their response order.
        val appointments = it.appointments.map { data -> Appointment.from(data) }
            .sortedBy { it.date.timeInMillis }
        // A missing stf list becomes empty, and STF entries stay in response order.
        val stf =
            it.stf?.map { response -> STF.new(response) }
                ?: emptyList()
        return Pair(appointments, stf)
    }
}
