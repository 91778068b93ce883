package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PreChecklistDeviceSelectionFragment. Its parent already owns the fragment component and calls inject() on attach;
 * this override fills PreChecklistDeviceSelectionFragment's fields instead.
 */
public abstract class Hilt_PreChecklistDeviceSelectionFragment extends ChecklistDeviceSelectionFragment {
  private boolean injected = false;

  Hilt_PreChecklistDeviceSelectionFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PreChecklistDeviceSelectionFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectPreChecklistDeviceSelectionFragment(UnsafeCasts.<PreChecklistDeviceSelectionFragment>unsafeCast(this));
    }
  }
}
