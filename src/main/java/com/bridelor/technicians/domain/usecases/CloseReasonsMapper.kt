/*
 * Wraps each close reason from the response in an AppointmentCloseReason, keeping the order; the
 * result is empty when the response lists no reasons.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.responses.GetAppointmentCloseReasonsResponse
import io.reactivex.rxjava3.functions.Function

internal object CloseReasonsMapper :
    Function<GetAppointmentCloseReasonsResponse, List<AppointmentCloseReason>> {

    override fun apply(it: GetAppointmentCloseReasonsResponse) =
        it.appointment_reasons.map { reason -> AppointmentCloseReason(reason) }
}
