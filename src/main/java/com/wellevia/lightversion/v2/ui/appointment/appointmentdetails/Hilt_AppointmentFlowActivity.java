/*
 * Wires dependency injection into AppointmentFlowActivity: the constructor registers a
 * context-available listener that calls inject(), which passes the activity to its Hilt component.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppointmentFlowActivity extends BaseAppointmentActivity {
  private boolean injected = false;

  Hilt_AppointmentFlowActivity() {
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
    // Guards against repeat injection: the first call sets the flag, so later calls from the
    // listener or elsewhere do nothing.
    if (!injected) {
      // The flag is set before the component call, so a throwing call is not retried.
      injected = true;
      ((AppointmentFlowActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()).injectAppointmentFlowActivity(((AppointmentFlowActivity) (UnsafeCasts.<Object>unsafeCast(this))));
    }
  }
}
