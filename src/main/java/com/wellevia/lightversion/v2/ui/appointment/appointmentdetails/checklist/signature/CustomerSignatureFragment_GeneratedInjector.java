/*
 * Lets a Hilt component inject dependencies into a CustomerSignatureFragment instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

public interface CustomerSignatureFragment_GeneratedInjector {
  void injectCustomerSignatureFragment(CustomerSignatureFragment customerSignatureFragment);
}
