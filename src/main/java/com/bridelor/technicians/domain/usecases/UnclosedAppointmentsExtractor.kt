/*
 * Takes the appointments list out of an unclosed appointments response.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.responses.GetUnclosedAppointmentsResponse

import io.reactivex.rxjava3.functions.Function

object UnclosedAppointmentsExtractor :
    Function<GetUnclosedAppointmentsResponse, List<GetUnclosedAppointmentsResponse.UnclosedAppointment>> {
    override fun apply(it: GetUnclosedAppointmentsResponse) = it.appointments
}
