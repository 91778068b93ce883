/*
 * Wires dependency injection into AppointmentServicesActivity's lifecycle: the constructor
 * registers a listener that calls inject() once a Context is available, and inject() passes the
 * activity to its Hilt component.
 */
package com.wellevia.lightversion.v2.ui.addons.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import com.wellevia.lightversion.ui.common.FragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppointmentServicesActivity<T extends Fragment> extends FragmentActivity<T> {
  private boolean injected = false;

  Hilt_AppointmentServicesActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every call after the first into a no-op, so members are injected at most once
    // per instance.
    if (!injected) {
      // Set before the component call, so a call that throws is not retried.
      injected = true;
      ((AppointmentServicesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()).injectAppointmentServicesActivity(((AppointmentServicesActivity) (UnsafeCasts.<Object>unsafeCast(this))));
    }
  }
}
