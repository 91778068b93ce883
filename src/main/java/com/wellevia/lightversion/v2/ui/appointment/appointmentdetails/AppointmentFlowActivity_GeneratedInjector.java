/*
 * Called by Hilt_AppointmentFlowActivity.inject() to hand an AppointmentFlowActivity over for
 * dependency injection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

public interface AppointmentFlowActivity_GeneratedInjector {
  void injectAppointmentFlowActivity(AppointmentFlowActivity appointmentFlowActivity);
}
