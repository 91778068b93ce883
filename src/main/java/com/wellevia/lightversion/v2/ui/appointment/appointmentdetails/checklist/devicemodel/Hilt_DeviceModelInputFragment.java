package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel;

import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.singleimage.BaseSingleImageUploadFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DeviceModelInputFragment. Its parent already owns the fragment component and calls inject() on attach;
 * this override fills DeviceModelInputFragment's fields instead.
 */
public abstract class Hilt_DeviceModelInputFragment extends BaseSingleImageUploadFragment {
  private boolean injected = false;

  Hilt_DeviceModelInputFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceModelInputFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectDeviceModelInputFragment(UnsafeCasts.<DeviceModelInputFragment>unsafeCast(this));
    }
  }
}
