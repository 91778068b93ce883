/*
 * Injects a CreateFUFromQuoteActivity once its context becomes available. The package-private
 * constructor registers a listener, and that listener calls inject. inject casts the activity to a
 * component holder, casts its component to CreateFUFromQuoteActivity_GeneratedInjector, and passes
 * the activity in.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateFUFromQuoteActivity extends BaseAppointmentActivity {
  private boolean injected = false;

  Hilt_CreateFUFromQuoteActivity() {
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
    // The flag is set before the injector call, so any later inject call, from the listener or
    // elsewhere, does nothing.
    if (!injected) {
      injected = true;
      ((CreateFUFromQuoteActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCreateFUFromQuoteActivity(UnsafeCasts.<CreateFUFromQuoteActivity>unsafeCast(this));
    }
  }
}
