/*
 * Lets a Hilt component inject dependencies into a CanNotStartFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start;

public interface CanNotStartFragment_GeneratedInjector {
  void injectCanNotStartFragment(CanNotStartFragment canNotStartFragment);
}
