/*
 * Adapts Appointment.from into an RxJava Function, so a single-appointment response can be
 * converted inside a reactive chain, for example through map.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.responses.GetAppointmentResponse
import io.reactivex.rxjava3.functions.Function

internal object AppointmentResponseMapper : Function<GetAppointmentResponse, Appointment> {

    override fun apply(it: GetAppointmentResponse) = Appointment.from(it)
}
