/*
 * Declares the single method that hands a WizzardFragment over for injection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

public interface WizzardFragment_GeneratedInjector {
  void injectWizzardFragment(WizzardFragment wizzardFragment);
}
