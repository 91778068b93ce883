/*
 * Lets a Hilt component inject dependencies into an AddonsCustomerSignatureFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

public interface AddonsCustomerSignatureFragment_GeneratedInjector {
  void injectAddonsCustomerSignatureFragment(
      AddonsCustomerSignatureFragment addonsCustomerSignatureFragment);
}
