/*
 * Injects LoginActivity's dependencies once its context becomes available. The constructor
 * registers a listener that calls inject(), and inject() takes the activity's component and hands
 * the activity to it.
 */
package com.wellevia.lightversion.ui.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevia.lightversion.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity {

    /**
     * Set before the injection call, so repeated inject() calls inject only once.
     */
    private boolean injected = false;

    Hilt_LoginActivity() {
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
            ((LoginActivity_GeneratedInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity(
                    (LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
