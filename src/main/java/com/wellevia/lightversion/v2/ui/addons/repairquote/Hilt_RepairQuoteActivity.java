/*
 * Runs member injection for RepairQuoteActivity once the activity's context exists, because the
 * constructor registers a context-available listener that calls inject. inject casts the activity
 * to GeneratedComponentManagerHolder, takes its component as a
 * RepairQuoteActivity_GeneratedInjector and injects the activity through it, while the injected
 * flag makes any later call a no-op.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link RepairQuoteActivity} once a context is available.
 */
public abstract class Hilt_RepairQuoteActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_RepairQuoteActivity() {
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
      ((RepairQuoteActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRepairQuoteActivity(((RepairQuoteActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}
