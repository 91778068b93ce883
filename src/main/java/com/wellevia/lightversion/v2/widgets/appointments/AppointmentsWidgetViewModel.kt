/*
 * Splits an appointment list into today's and later jobs, both excluding completed ones, and
 * derives the widget title from them. Every property is lazy, so each is computed at most once per
 * instance.
 */
package com.wellevia.lightversion.v2.widgets.appointments

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.UserUseCase

class AppointmentsWidgetViewModel (val appointments: List<Appointment>){

    val todayAppointments: List<Appointment> by lazy {
        return@lazy appointments.filter {
            it.isToday()
        }.filter {
            !it.isCompleted()
        }
    }

    val upcommingAppointments: List<Appointment> by lazy {
        return@lazy appointments.filter{
            it.isAfterToday()
        }.filter {
            !it.isCompleted()
        }
    }

    val userUseCase: UserUseCase = UserUseCase()

    /**
     * Being logged out takes precedence even when appointments exist. Both non-empty cases yield
     * the same title, so the no-jobs text appears only when both lists are empty.
     */
    val widgetTitle by lazy {
        if(!userUseCase.isLoggedIn)
            return@lazy "Login to the Puls app\nto see your upcoming jobs"
        else if(todayAppointments.isNotEmpty())
            return@lazy "Upcoming Schedule"
        else if(upcommingAppointments.isNotEmpty())
            return@lazy "Upcoming Schedule"
        else
            return@lazy "You have no upcoming jobs for this week"
    }

}
