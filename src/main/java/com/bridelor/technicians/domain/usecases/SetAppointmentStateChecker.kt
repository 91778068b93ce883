/*
 * Checks a state change response and passes it through only when is_succeeded is true. Otherwise
 * it throws SetAppointmentStateError with the server message, or an empty message.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.errors.SetAppointmentStateError
import com.bridelor.technicians.data.model.responses.IsSuccessResponse

import io.reactivex.rxjava3.functions.Function

object SetAppointmentStateChecker : Function<IsSuccessResponse, IsSuccessResponse> {
    override fun apply(it: IsSuccessResponse): IsSuccessResponse {
        if (!it.is_succeeded) {
            throw SetAppointmentStateError(it.data?.errorMessage.orEmpty())
        }
        return it
    }
}
