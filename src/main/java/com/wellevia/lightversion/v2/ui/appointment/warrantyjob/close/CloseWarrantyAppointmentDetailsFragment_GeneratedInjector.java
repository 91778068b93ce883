/*
 * Declares the call a Hilt component uses to fill a CloseWarrantyAppointmentDetailsFragment's
 * injected fields.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close;

public interface CloseWarrantyAppointmentDetailsFragment_GeneratedInjector {
  void injectCloseWarrantyAppointmentDetailsFragment(CloseWarrantyAppointmentDetailsFragment closeWarrantyAppointmentDetailsFragment);
}
