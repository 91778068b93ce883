package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CustomerSignatureFragment. Its parent already owns the fragment component and calls inject() on attach;
 * this override fills CustomerSignatureFragment's fields instead.
 */
public abstract class Hilt_CustomerSignatureFragment extends SubmitIssuesFragment {
  private boolean injected = false;

  Hilt_CustomerSignatureFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CustomerSignatureFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCustomerSignatureFragment(UnsafeCasts.<CustomerSignatureFragment>unsafeCast(this));
    }
  }
}
