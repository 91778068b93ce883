/*
 * Runs member injection for DeclineQuoteActivity once the activity's context exists, because the
 * constructor registers a context-available listener that calls inject. inject casts the activity
 * to GeneratedComponentManagerHolder, takes its component as a
 * DeclineQuoteActivity_GeneratedInjector and injects the activity through it, while the injected
 * flag turns every later call into a no-op.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link DeclineQuoteActivity} once a context is available.
 */
public abstract class Hilt_DeclineQuoteActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_DeclineQuoteActivity() {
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
    if (!injected) {
      injected = true;
      ((DeclineQuoteActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDeclineQuoteActivity(((DeclineQuoteActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}
