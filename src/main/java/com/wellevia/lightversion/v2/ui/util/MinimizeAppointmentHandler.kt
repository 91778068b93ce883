/*
 * Lifecycle observer that lets a button minimize an appointment. On create it sets the click
 * handler, which logs an analytics event, stores the activity's task id with the appointment id,
 * and sends the task to the back once the store emits. On every start it detaches the
 * minimized-appointment view shared through BaseActivity and clears the stored appointment, so the
 * minimized state is dropped whenever this screen starts again.
 */
package com.wellevia.lightversion.v2.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.wellevia.lightversion.base.BaseActivity
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase

class MinimizeAppointmentHandler(
    val activity: BaseActivity, val button: View, val appointmentId: Int
) : LifecycleObserver {
    private val minimizedAppointmentUseCase = MinimizedAppointmentUseCase()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun clearMinimizedAppointment() {
        if (BaseActivity.minimizedAppointmentView.parent != null) (BaseActivity.minimizedAppointmentView.parent as ViewGroup).removeView(
            BaseActivity.minimizedAppointmentView
        )
        minimizedAppointmentUseCase.clearMinimizedAppointment()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun addMinimizeFunctionality() {
        button.setOnClickListener {
            analyticsLogEvent(
                AnalyticsEvent.APPOINTMENT_MINIMIZED_BUTTON_CLICK, bundleOf(
                    "appointment_id" to appointmentId
                )
            )
            // The emitted Boolean is not checked; any emission moves the task back.
            minimizedAppointmentUseCase.setMinimizedAppointment(activity.taskId, appointmentId)
                .subscribe { it: Boolean -> activity.moveTaskToBack(true) }
        }
    }
}
