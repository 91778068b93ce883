/*
 * Creates the app-wide singleton component on first request through ApplicationComponentManager.
 * It injects SaversApplication's fields at the start of onCreate, before Application.onCreate
 * runs. Other parts of the app reach the component through generatedComponent().
 */
package com.wellevia.lightversion;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SaversApplication that builds the singleton component and injects the application's
 * fields in onCreate, before the subclass's own onCreate body goes on.
 */
public abstract class Hilt_SaversApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the component is first requested. It gives this application to the
   * context module as its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerSaversApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SaversApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set before any code that follows
    // the subclass's own super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call does nothing, including one reached
      // during injection.
      injected = true;
      ((SaversApplication_GeneratedInjector) generatedComponent()).injectSaversApplication(UnsafeCasts.<SaversApplication>unsafeCast(this));
    }
  }
}
