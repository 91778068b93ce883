/*
 * Lets a Hilt component inject dependencies into an AppointmentChecklistActivity, and
 * Hilt_AppointmentChecklistActivity calls it.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist;

public interface AppointmentChecklistActivity_GeneratedInjector {
  void injectAppointmentChecklistActivity(AppointmentChecklistActivity appointmentChecklistActivity);
}
