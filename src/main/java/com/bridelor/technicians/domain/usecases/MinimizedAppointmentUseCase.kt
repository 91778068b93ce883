package com.bridelor.technicians.domain.usecases

import android.app.ActivityManager
import android.content.Context
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.model.entities.Appointment
import io.reactivex.rxjava3.core.Observable

/**
 * All state lives in the companion object, so every instance shares the same process-wide values.
 */
class MinimizedAppointmentUseCase {
    companion object {
        var appointment: Appointment? = null
        var taskId: Int? = null
        /**
         * Compared to each running task's base activity class name, so it must be the fully
         * qualified name.
         */
        val baseActivityClassName = "com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity"

        /*Chat related properties...*/
        var minimizedChatTaskId: Int? = null
        var minimizedChatAppointmentId: Int? = null
        val chatActivityClassName = "com.wellevia.lightversion.ui.chat.ChatActivity"
    }

    /**
     * Only one minimized appointment is tracked; this overwrites the previous one.
     */
    fun setMinimizedAppointment(newTaskId: Int, appt: Appointment) {
        taskId = newTaskId
        appointment = appt
    }

    /**
     * With a null apptId, minimizedChatExists returns false even though the task id is set.
     */
    fun setMinimizedChat(newTaskId: Int, apptId: Int?) { //apptId is optional
        minimizedChatTaskId = newTaskId
        minimizedChatAppointmentId = apptId
    }

    /**
     * Minimized appointment contains limited info, because in single call we have to get
     * necessary info only for appointment display
     */
    fun setMinimizedAppointment(newTaskId: Int, apptId: Int): Observable<Boolean> {
        // taskId changes at once, but appointment changes only when the fetch emits; until then,
        // or after a failure, the new task id is paired with the old appointment.
        taskId = newTaskId
        return AppointmentUseCase().getAppointment(apptId).map {
            appointment = it
            true
        }
    }

    fun clearMinimizedAppointment() {
        taskId = null
        appointment = null
    }

    fun clearMinimizedChat() {
        minimizedChatTaskId = null
        minimizedChatAppointmentId = null
    }

    fun minimizedAppointmentExists(): Boolean {
        /*To determinate if minimized appointment exists we need following two conditions*/
        if (taskId == null || appointment == null) {
            return false
        }

        /*minimized activity is created but its hidden, it is looked up among the running tasks*/
        val am = DataModule.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the five most recent tasks are inspected.
        val tasks = am.getRunningTasks(5)
        // the lookup result is not used: a set minimized appointment counts as existing
        tasks.firstOrNull { it.baseActivity?.className == baseActivityClassName }
        return true
    }

    fun minimizedChatExists(): Boolean {
        /*To determinate if minimized chat exists we need following two conditions*/
        if (minimizedChatTaskId == null || minimizedChatAppointmentId == null) {
            return false
        }
        val am = DataModule.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(5)
        // Unlike the appointment check, this one requires the chat activity to be found among
        // those five tasks.
        return tasks.firstOrNull { it.baseActivity?.className == chatActivityClassName } != null
    }
}
