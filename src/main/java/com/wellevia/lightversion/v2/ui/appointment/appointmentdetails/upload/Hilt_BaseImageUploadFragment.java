/*
 * Wires BaseImageUploadFragment into Hilt on top of BaseFragment. On attach, inject() takes the
 * component from generatedComponent(), whose manager componentManager() creates once under a lock,
 * and fills the fields through the fragment's injector.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.wellevia.lightversion.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BaseImageUploadFragment: builds the fragment component from the activity's and injects the
 * fragment's fields when it attaches.
 */
public abstract class Hilt_BaseImageUploadFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the fields are filled only on the first attach of this instance.
   */
  private boolean injected = false;

  Hilt_BaseImageUploadFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // After super.onAttach so the fragment is attached first; as a virtual call it runs a subclass
    // override of inject() when one exists.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check: another thread may have created the manager while this one waited for the
        // lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseImageUploadFragment_GeneratedInjector) this.generatedComponent()).injectBaseImageUploadFragment(UnsafeCasts.<BaseImageUploadFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
