/*
 * Emits true only when an appointment has a non-null, non-empty followupServices list.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment

import io.reactivex.rxjava3.functions.Function

object HasFollowupServices : Function<Appointment, Boolean> {
    override fun apply(it: Appointment) =
        it.followupServices != null && it.followupServices!!.isNotEmpty()
}
