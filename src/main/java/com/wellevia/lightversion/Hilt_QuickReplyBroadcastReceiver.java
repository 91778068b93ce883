/*
 * Fills QuickReplyBroadcastReceiver's injected fields from the application's component the first
 * time a broadcast arrives. Because of this, the subclass must call super.onReceive before it uses
 * those fields.
 */
package com.wellevia.lightversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for QuickReplyBroadcastReceiver that injects its fields from the singleton component on
 * the first onReceive, before the subclass's body runs.
 */
public abstract class Hilt_QuickReplyBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile and checked twice around the lock, so injection happens exactly once per instance
   * even when broadcasts arrive on different threads.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Must run before the subclass's own work, which is why onReceive is marked CallSuper.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((QuickReplyBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectQuickReplyBroadcastReceiver(UnsafeCasts.<QuickReplyBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
