/*
 * Lets a Hilt component inject dependencies into a BaseChecklistFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist;

public interface BaseChecklistFragment_GeneratedInjector {
  void injectBaseChecklistFragment(BaseChecklistFragment baseChecklistFragment);
}
