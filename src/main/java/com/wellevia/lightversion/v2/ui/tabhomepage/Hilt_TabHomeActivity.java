/*
 * Adds Hilt field injection to TabHomeActivity. Registering a context-available listener in the
 * constructor makes inject() run once a Context exists, and that hands the activity to its
 * component for injection.
 */
package com.wellevia.lightversion.v2.ui.tabhomepage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TabHomeActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_TabHomeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // The casts succeed only if the runtime object holds a component that implements
    // TabHomeActivity_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((TabHomeActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTabHomeActivity(UnsafeCasts.<TabHomeActivity>unsafeCast(this));
    }
  }
}
