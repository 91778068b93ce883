/*
 * Declares the single method that hands an AppointmentServicesFragment over for injection.
 */
package com.wellevia.lightversion.v2.ui.addons.v2;

public interface AppointmentServicesFragment_GeneratedInjector {
  void injectAppointmentServicesFragment(AppointmentServicesFragment appointmentServicesFragment);
}
