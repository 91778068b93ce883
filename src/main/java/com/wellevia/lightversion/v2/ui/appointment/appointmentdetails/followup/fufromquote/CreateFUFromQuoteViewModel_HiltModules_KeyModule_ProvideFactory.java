/*
 * Exposes KeyModule's constant true as a Boolean factory. get and the static provide both delegate
 * to KeyModule.provide, and create hands back one shared instance.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateFUFromQuoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateFUFromQuoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateFUFromQuoteViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is initialised only when create first reads INSTANCE, and JVM class
  // initialisation runs once, so every call returns the same factory.
  private static final class InstanceHolder {
    private static final CreateFUFromQuoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFUFromQuoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
