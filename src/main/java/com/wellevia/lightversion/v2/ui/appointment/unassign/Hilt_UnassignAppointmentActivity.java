/*
 * Defers member injection of the activity until Android reports that a context is ready. The
 * constructor registers a listener, and when that listener fires, inject() takes the component
 * held by this activity and asks it to fill in the UnassignAppointmentActivity's fields. A flag
 * limits this to one run.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import com.wellevia.lightversion.ui.common.FragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base class that injects UnassignAppointmentActivity once a context is available. */
public abstract class Hilt_UnassignAppointmentActivity<T extends Fragment>
    extends FragmentActivity<T> {
  /**
   * Set to true before the cast and call, so any later call of inject() skips injection.
   */
  private boolean injected = false;

  Hilt_UnassignAppointmentActivity() {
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
      ((UnassignAppointmentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectUnassignAppointmentActivity((UnassignAppointmentActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
