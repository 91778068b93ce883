/*
 * Base for AddonsAndServicesActivity that starts field injection once the activity's context
 * becomes available. The constructor registers a context listener. When that listener fires,
 * inject casts the activity to its component holder and calls the component's injection method on
 * itself.
 */
package com.wellevia.lightversion.v2.ui.addons.services;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.v2.ui.addons.shared.AddonsBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddonsAndServicesActivity extends AddonsBaseActivity {
  /**
   * This flag makes repeated inject calls, whether from the listener or from subclasses, perform
   * injection only once.
   */
  private boolean injected = false;

  Hilt_AddonsAndServicesActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
      ((AddonsAndServicesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddonsAndServicesActivity((AddonsAndServicesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
