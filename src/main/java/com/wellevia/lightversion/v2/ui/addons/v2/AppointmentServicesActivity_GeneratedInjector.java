/*
 * Called by Hilt_AppointmentServicesActivity.inject() to hand an AppointmentServicesActivity over
 * for dependency injection.
 */
package com.wellevia.lightversion.v2.ui.addons.v2;

public interface AppointmentServicesActivity_GeneratedInjector {
  void injectAppointmentServicesActivity(AppointmentServicesActivity appointmentServicesActivity);
}
