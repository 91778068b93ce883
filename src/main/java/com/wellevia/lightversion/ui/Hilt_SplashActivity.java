/*
 * Makes SplashActivity get its dependencies injected once the activity has a context, by casting
 * itself to the holder of its component and handing itself to the SplashActivity injector.
 */
package com.wellevia.lightversion.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SplashActivity. It has no fields of its own; the injector fills BaseActivity's.
 */
public abstract class Hilt_SplashActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SplashActivity() {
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
    // The flag turns every call after the first, from the listener or any other caller of this
    // override, into a no-op.
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }
}
