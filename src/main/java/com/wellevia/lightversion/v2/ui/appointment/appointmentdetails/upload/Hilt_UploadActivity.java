/*
 * Injects an UploadActivity once its context becomes available. The package-private constructor
 * registers a listener that calls inject. inject casts the activity's component to
 * UploadActivity_GeneratedInjector and passes the activity to it.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_UploadActivity() {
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
    // Setting the flag before the injector call makes every later inject call, from the listener
    // or a subclass, a no-op.
    if (!injected) {
      injected = true;
      ((UploadActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectUploadActivity(UnsafeCasts.<UploadActivity>unsafeCast(this));
    }
  }
}
