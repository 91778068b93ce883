/*
 * Adds Hilt field injection to EditProfilePictureActivity. The constructor registers a listener so
 * that inject() runs when a Context becomes available, and inject() passes the activity to its
 * component's EditProfilePictureActivity_GeneratedInjector.
 */
package com.wellevia.lightversion.v2.ui.tech;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditProfilePictureActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EditProfilePictureActivity() {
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
    // The flag lets only the first call inject, because the overridden inject() may also be
    // reached from the base class.
    if (!injected) {
      injected = true;
      ((EditProfilePictureActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectEditProfilePictureActivity(UnsafeCasts.<EditProfilePictureActivity>unsafeCast(this));
    }
  }
}
