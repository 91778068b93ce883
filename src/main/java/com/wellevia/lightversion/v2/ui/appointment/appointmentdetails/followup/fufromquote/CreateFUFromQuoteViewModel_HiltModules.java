/*
 * Holds two modules that register CreateFUFromQuoteViewModel in map multibindings under the same
 * lazy class key. BindsModule maps the key to the view model itself, typed as ViewModel. KeyModule
 * maps the same key to the constant true.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateFUFromQuoteViewModel_HiltModules {
  private CreateFUFromQuoteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateFUFromQuoteViewModel.class)
    public abstract ViewModel binds(CreateFUFromQuoteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateFUFromQuoteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
