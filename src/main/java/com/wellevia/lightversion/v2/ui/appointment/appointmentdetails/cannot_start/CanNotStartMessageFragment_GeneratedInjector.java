/*
 * Lets a Hilt component inject dependencies into a CanNotStartMessageFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start;

public interface CanNotStartMessageFragment_GeneratedInjector {
  void injectCanNotStartMessageFragment(CanNotStartMessageFragment canNotStartMessageFragment);
}
