/*
 * Adds Hilt field injection to CreateQuoteActivity through its generic FragmentActivity base. The
 * constructor registers a listener that calls inject() once a Context is available. inject() then
 * takes the activity's component as CreateQuoteActivity_GeneratedInjector and has it fill the
 * activity's fields.
 */
package com.wellevia.lightversion.v2.ui.quote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.Fragment;

import com.wellevia.lightversion.ui.common.FragmentActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateQuoteActivity<T extends Fragment> extends FragmentActivity<T> {
  private boolean injected = false;

  Hilt_CreateQuoteActivity() {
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
    // inject() overrides the base class's method, so it can be reached more than once, and the
    // flag lets only the first call inject.
    if (!injected) {
      injected = true;
      ((CreateQuoteActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCreateQuoteActivity(UnsafeCasts.<CreateQuoteActivity>unsafeCast(this));
    }
  }
}
