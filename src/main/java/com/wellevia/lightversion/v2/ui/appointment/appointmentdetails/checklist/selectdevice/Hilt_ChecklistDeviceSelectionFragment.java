package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice;

import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ChecklistDeviceSelectionFragment. Its parent already owns the fragment component and calls inject() on attach;
 * this override fills ChecklistDeviceSelectionFragment's fields instead.
 */
public abstract class Hilt_ChecklistDeviceSelectionFragment extends BaseChecklistFragment {
  private boolean injected = false;

  Hilt_ChecklistDeviceSelectionFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChecklistDeviceSelectionFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectChecklistDeviceSelectionFragment(UnsafeCasts.<ChecklistDeviceSelectionFragment>unsafeCast(this));
    }
  }
}
