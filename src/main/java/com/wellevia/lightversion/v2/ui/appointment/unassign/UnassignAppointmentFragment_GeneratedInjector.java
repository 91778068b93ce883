/*
 * Declares the call a Hilt component uses to fill an UnassignAppointmentFragment's injected
 * fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

public interface UnassignAppointmentFragment_GeneratedInjector {
  void injectUnassignAppointmentFragment(UnassignAppointmentFragment unassignAppointmentFragment);
}
