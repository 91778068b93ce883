/*
 * Lets a Hilt component inject dependencies into a SubmitIssuesFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

public interface SubmitIssuesFragment_GeneratedInjector {
  void injectSubmitIssuesFragment(SubmitIssuesFragment submitIssuesFragment);
}
