package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AddonsCustomerSignatureFragment. Its parent already owns the fragment component and calls inject() on
 * attach; this override fills AddonsCustomerSignatureFragment's fields instead.
 */
public abstract class Hilt_AddonsCustomerSignatureFragment extends AppointmentChecklistStepFragment {
  private boolean injected = false;

  Hilt_AddonsCustomerSignatureFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddonsCustomerSignatureFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectAddonsCustomerSignatureFragment(UnsafeCasts.<AddonsCustomerSignatureFragment>unsafeCast(this));
    }
  }
}
