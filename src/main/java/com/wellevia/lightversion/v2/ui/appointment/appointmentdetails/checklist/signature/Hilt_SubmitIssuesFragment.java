package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SubmitIssuesFragment. Its parent already owns the fragment component and calls inject() on attach;
 * this override fills SubmitIssuesFragment's fields instead.
 */
public abstract class Hilt_SubmitIssuesFragment extends BaseSignatureFragment {
  private boolean injected = false;

  Hilt_SubmitIssuesFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SubmitIssuesFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSubmitIssuesFragment(UnsafeCasts.<SubmitIssuesFragment>unsafeCast(this));
    }
  }
}
