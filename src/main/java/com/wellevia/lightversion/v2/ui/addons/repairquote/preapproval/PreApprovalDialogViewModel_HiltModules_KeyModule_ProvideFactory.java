/*
 * Dagger factory that supplies the constant true returned by KeyModule.provide, marking
 * PreApprovalDialogViewModel's key as present.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval;

import dagger.internal.Factory;

public final class PreApprovalDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreApprovalDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PreApprovalDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single shared factory until create first runs; because
   * the factory has no state, one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final PreApprovalDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreApprovalDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
