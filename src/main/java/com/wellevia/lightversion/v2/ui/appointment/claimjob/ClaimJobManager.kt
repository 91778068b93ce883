/*
 * Declares the claim-job flow for an appointment and role, each step given the host BaseActivity
 * and an analytics event. The flow has a confirmation dialog, a timeslot picker and the claim
 * itself; the confirmation and the claim take an optional chosen timeslot, while the picker takes
 * none.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import com.wellevia.lightversion.base.BaseActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.domain.analytics.AnalyticsEvent

interface ClaimJobManager {

    fun showConfirmationDialog(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        analyticsEvent: AnalyticsEvent,
        selectedTimeSlot: AvailableJobTimeslot?
    )

    fun showSelectTimeslotDialog(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        analyticsEvent: AnalyticsEvent
    )

    fun claimJob(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        selectedTimeslot: AvailableJobTimeslot?,
        analyticsEvent: AnalyticsEvent
    )

}
