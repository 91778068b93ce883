/*
 * Reports customer chat as supported only when an appointment is given and its isChatSupported is
 * true.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment

class CustomerChatUseCase() {

    fun appointmentSupportsCustomerChat(
        appt: Appointment?,
        ignoreStatus: Boolean = false,
    ): Boolean {
        return appt?.isChatSupported == true
    }

}
