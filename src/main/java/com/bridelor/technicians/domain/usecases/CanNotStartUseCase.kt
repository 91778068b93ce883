/*
 * Supplies the fixed reason lists a technician picks from when an appointment cannot start or hits
 * an issue, and wraps per-appointment storage for a customer wait timer, a wait time in millis, a
 * last-used-appointment marker and a set-timer-screen flag. Most of this state goes through
 * SharedPrefsRepository, keyed by appointment id. saveSetTimerScreen instead writes straight to
 * the default shared preferences. isTheSameAppointment only returns true after
 * saveLastUsedAppointment has stored that id.
 */
package com.bridelor.technicians.domain.usecases

import android.content.Context
import android.preference.PreferenceManager

import com.bridelor.technicians.data.SharedPrefsKeys
import com.bridelor.technicians.data.model.constants.AppointmentCancelReason
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CanNotStartReason
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

class CanNotStartUseCase {

    /**
     * These reasons pass only the reason value. getReasonsForIssue adds two flags and a label text
     * to each of its reasons.
     */
    fun getCanNotStartReasons(): List<CanNotStartReason> = listOf(
        CanNotStartReason(
            AppointmentCancelReason.CUSTOMER_IS_NOT_HERE.value,
        ),
        CanNotStartReason(
            AppointmentCancelReason.JOB_IS_REFUSED_BY_CUSTOMER.value,
        ),
        CanNotStartReason(
            AppointmentCancelReason.OTHER_ISSUE.value,
        ),
    )

    /**
     * The list depends on status. ARRIVED gives [unsatisfied, other], IN_PROGRESS gives
     * [unsatisfied, no payment, other], and any other status gives only [other]. OTHER_ISSUE is
     * always added last.
     */
    fun getReasonsForIssue(appt: Appointment): List<CanNotStartReason> {
        val reasons = mutableListOf<CanNotStartReason>()

        if (listOf(AppointmentStatus.ARRIVED, AppointmentStatus.IN_PROGRESS).contains(appt.appointmentStatus)) {
            reasons.add(
                CanNotStartReason(
                    AppointmentCancelReason.CUSTOMER_UNSATISFIED.value,
                    false,
                    false,
                    "Customer is unsatisfied",
                ),
            )
        }

        if (listOf(AppointmentStatus.IN_PROGRESS).contains(appt.appointmentStatus)) {
            reasons.add(
                CanNotStartReason(
                    AppointmentCancelReason.JOB_IS_DONE_NO_PAYMENT.value,
                    false,
                    false,
                    "The job is done, but no payment",
                ),
            )
        }

        reasons.add(
            CanNotStartReason(
                AppointmentCancelReason.OTHER_ISSUE.value,
                false,
                false,
                "Other issue",
            ),
        )

        return reasons
    }

    /**
     * Compares the id with the value stored by saveLastUsedAppointment, looked up for that same
     * id. The result is false when clearAppointmentForTimer has removed it or it was never saved.
     */
    fun isTheSameAppointment(appointmentId: String) =
        appointmentId == getLastUsedAppointment(appointmentId)

    /**
     * The timer value and the wait-time millis below are stored under separate repository entries,
     * and each has its own clear method.
     */
    fun saveTimer(appointmentId: String, millis: Long) =
        SharedPrefsRepository.saveCustomerWaitTimer(appointmentId, millis)

    fun getTimer(appointmentId: String) =
        SharedPrefsRepository.getCustomerWaitTimer(appointmentId)

    fun clearTimer(appointmentId: String) {
        SharedPrefsRepository.clearCustomerWaitTimer(appointmentId)
    }

    fun saveMillis(appointmentId: String, millis: Long) =
        SharedPrefsRepository.saveWaitTime(appointmentId, millis)

    fun getMillis(appointmentId: String) =
        SharedPrefsRepository.getWaitTime(appointmentId)

    fun clearMillis(appointmentId: String) {
        SharedPrefsRepository.clearWaitTime(appointmentId)
    }

    fun saveLastUsedAppointment(appointmentId: String) =
        SharedPrefsRepository.saveAppointmentForTimer(appointmentId)

    fun getLastUsedAppointment(appointmentId: String) =
        SharedPrefsRepository.getAppointmentForTimer(appointmentId)

    fun clearAppointmentForTimer(appointmentId: String) =
        SharedPrefsRepository.clearAppointmentForTimer(appointmentId)

    /**
     * The key is SET_TIMER_SCREEN joined to the id by "_", so each appointment keeps its own flag.
     * apply() writes asynchronously and returns nothing.
     */
    fun saveSetTimerScreen(setTimer: Boolean, appointmentId: String, context: Context) =
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(SharedPrefsKeys.SET_TIMER_SCREEN + "_" + appointmentId, setTimer)
            .apply()

}
