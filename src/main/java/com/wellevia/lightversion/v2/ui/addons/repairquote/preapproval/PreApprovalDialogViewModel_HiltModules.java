/*
 * Registers PreApprovalDialogViewModel in Hilt's view-model multibinding maps under a lazy class
 * key. BindsModule maps that key to the view model binding, and KeyModule maps the same key to
 * true.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreApprovalDialogViewModel_HiltModules {
  /**
   * The private constructor blocks instances, since the class only groups the two modules.
   */
  private PreApprovalDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PreApprovalDialogViewModel.class)
    public abstract ViewModel binds(PreApprovalDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreApprovalDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
