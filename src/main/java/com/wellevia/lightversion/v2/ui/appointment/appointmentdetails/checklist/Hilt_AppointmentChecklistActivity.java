/*
 * Base for AppointmentChecklistActivity that injects its dependencies once a context is available,
 * by registering a listener from the constructor. The listener calls inject(), which treats this
 * activity as a GeneratedComponentManagerHolder, casts its component to
 * AppointmentChecklistActivity_GeneratedInjector and passes itself in. The injected flag turns any
 * later call into a no-op.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppointmentChecklistActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AppointmentChecklistActivity() {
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
    if (!injected) {
      injected = true;
      ((AppointmentChecklistActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAppointmentChecklistActivity(UnsafeCasts.<AppointmentChecklistActivity>unsafeCast(this));
    }
  }
}
