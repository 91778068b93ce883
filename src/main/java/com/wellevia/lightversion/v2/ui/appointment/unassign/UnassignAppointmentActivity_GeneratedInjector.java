/*
 * Declares the call a Hilt component uses to fill an UnassignAppointmentActivity's injected
 * fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

public interface UnassignAppointmentActivity_GeneratedInjector {
  void injectUnassignAppointmentActivity(UnassignAppointmentActivity unassignAppointmentActivity);
}
