/*
 * Declares the single method that hands an AssignedFragment over for injection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

public interface AssignedFragment_GeneratedInjector {
  void injectAssignedFragment(AssignedFragment assignedFragment);
}
