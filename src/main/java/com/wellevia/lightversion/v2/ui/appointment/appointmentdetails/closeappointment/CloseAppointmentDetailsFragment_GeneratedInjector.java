/*
 * Contract with one method that takes a CloseAppointmentDetailsFragment, so that an implementing
 * component can fill its injected fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment;

public interface CloseAppointmentDetailsFragment_GeneratedInjector {
  void injectCloseAppointmentDetailsFragment(
      CloseAppointmentDetailsFragment closeAppointmentDetailsFragment);
}
