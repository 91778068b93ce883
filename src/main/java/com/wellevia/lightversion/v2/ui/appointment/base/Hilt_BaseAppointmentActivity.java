/*
 * Injects a BaseAppointmentActivity once its context becomes available. The package-private
 * constructor adds a listener that calls inject. inject casts the activity to a component holder
 * and hands it to the component, cast as BaseAppointmentActivity_GeneratedInjector.
 */
package com.wellevia.lightversion.v2.ui.appointment.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseAppointmentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_BaseAppointmentActivity() {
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
    // Because the flag is set before the injector call, a second inject call, from the listener or
    // an override calling up, injects nothing.
    if (!injected) {
      injected = true;
      ((BaseAppointmentActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectBaseAppointmentActivity(UnsafeCasts.<BaseAppointmentActivity>unsafeCast(this));
    }
  }
}
